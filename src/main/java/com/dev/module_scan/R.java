package com.dev.module_scan;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int scan_text_color_paishe=2131035068;
  }

  public static final class drawable {
    private drawable() {}

    public static int aa_btn_chepai_nor=2131165524;

    public static int aa_btn_chepai_sel=2131165525;

    public static int aa_btn_hukouben_nor=2131165526;

    public static int aa_btn_hukouben_sel=2131165527;

    public static int aa_btn_jiashizheng_nor=2131165528;

    public static int aa_btn_jiashizheng_sel=2131165529;

    public static int aa_btn_mingpian_nor=2131165530;

    public static int aa_btn_mingpian_sel=2131165531;

    public static int aa_btn_shenfenzheng_nor=2131165532;

    public static int aa_btn_shenfenzheng_sel=2131165533;

    public static int aa_btn_xingshizheng_nor=2131165534;

    public static int aa_btn_xingshizheng_sel=2131165535;

    public static int aa_btn_yingyezhizhao_nor=2131165536;

    public static int aa_btn_yingyezhizhao_sel=2131165537;

    public static int aa_btn_yinhangka_nor=2131165538;

    public static int aa_btn_yinhangka_sel=2131165539;

    public static int scan_bg_cp=2131166372;

    public static int scan_bg_cph=2131166373;

    public static int scan_bg_cps=2131166374;

    public static int scan_bg_hkb=2131166375;

    public static int scan_bg_id=2131166376;

    public static int scan_bg_jsz=2131166377;

    public static int scan_bg_mp=2131166378;

    public static int scan_bg_pai_she_nor=2131166379;

    public static int scan_bg_pai_she_sel=2131166380;

    public static int scan_bg_pai_she_type=2131166381;

    public static int scan_bg_xsz=2131166382;

    public static int scan_bg_yhk=2131166383;

    public static int scan_bg_yyzz=2131166384;

    public static int scan_bottom_bg=2131166385;

    public static int scan_flash_check=2131166386;
  }

  public static final class id {
    private id() {}

    public static int cb_flash=2131230923;

    public static int hs_credential=2131231109;

    public static int iv_back=2131231205;

    public static int iv_bg=2131231206;

    public static int iv_one=2131231213;

    public static int iv_paishe=2131231214;

    public static int iv_pdf=2131231215;

    public static int iv_save=2131231221;

    public static int iv_two=2131231232;

    public static int iv_xiangce=2131231234;

    public static int rb_cph=2131231500;

    public static int rb_hkb=2131231501;

    public static int rb_jsz=2131231502;

    public static int rb_mp=2131231503;

    public static int rb_sfz=2131231504;

    public static int rb_ty=2131231505;

    public static int rb_xsz=2131231506;

    public static int rb_yhk=2131231507;

    public static int rb_zj=2131231508;

    public static int rg_credential=2131231526;

    public static int rg_paishe_type=2131231527;

    public static int tv_cp=2131231856;

    public static int tv_result=2131231876;

    public static int tv_result_two=2131231877;

    public static int tv_right=2131231878;

    public static int viewFinder=2131232052;
  }

  public static final class layout {
    private layout() {}

    public static int scan_main_scan_activity=2131427712;

    public static int scan_result_activity=2131427713;

    public static int scan_result_two_activity=2131427714;

    public static int two_main_scan_activity=2131427728;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int aa_btn_add=2131623936;

    public static int aa_btn_paizhao=2131623937;

    public static int aa_btn_pdf=2131623938;

    public static int aa_btn_saomiao_return=2131623939;

    public static int aa_btn_save=2131623940;

    public static int aa_btn_shangguan_off=2131623941;

    public static int aa_btn_shangguan_on=2131623942;

    public static int aa_btn_xiangce=2131623943;

    public static int aa_icon_fh=2131623944;

    public static int aa_saomiao_shengfenzheng_01=2131623946;

    public static int aa_saomiao_shengfenzheng_02=2131623947;

    public static int aa_saomiao_yinhangka=2131623948;

    public static int aa_tangchuang_bg=2131623951;

    public static int btn_ps=2131623970;

    public static int btn_xz=2131623982;

    public static int scan_aa_btn_return=2131624246;
  }
}
