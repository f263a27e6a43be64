package com.valvara.gcsegeometrylite;

public final class R {
  private R() {}

  public static final class drawable {
    public static int about_icon = 2131165263;

    public static int angles = 2131165268;

    public static int app_tile_background = 2131165269;

    public static int circle_theorems = 2131165278;

    public static int constructions_and_loci = 2131165298;

    public static int logo = 2131165309;

    public static int measurements_and_scaling = 2131165310;

    public static int mock_test = 2131165312;

    public static int shapes_two_d_and_three_d = 2131165328;

    public static int splash_screen = 2131165330;

    public static int transformational_geometry_and_vectors = 2131165335;

    public static int trigonometry = 2131165336;

    private drawable() {}
  }

  public static final class string {
    public static int app_id = 2131623972;

    public static int app_name = 2131623973;

    public static int get_full_version = 2131624033;

    private string() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_foreground = 2131492865;

    public static int ic_launcher_round = 2131492866;

    private mipmap() {}
  }

  public static final class color {
    public static int ic_launcher_background = 2131034182;

    private color() {}
  }
}
