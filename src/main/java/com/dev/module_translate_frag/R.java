package com.dev.module_translate_frag;

public final class R {
  private R() {}

  public static final class anim {
    public static int dialog_bottom_in=2130772029;

    public static int dialog_bottom_out=2130772030;

    private anim() {}
  }

  public static final class color {
    public static int all_rb_text=2131034145;

    private color() {}
  }

  public static final class drawable {
    public static int bg=2131165672;

    public static int bg_shuru=2131165673;

    public static int bg_vip=2131165674;

    public static int bg_yuy=2131165675;

    public static int bg_yuyin=2131165676;

    public static int bg_zhuanhuan=2131165677;

    public static int btn_kait=2131165682;

    public static int btn_paishe=2131165683;

    public static int btn_paizhao=2131165684;

    public static int btn_saomiao=2131165689;

    public static int btn_shanchu=2131165690;

    public static int btn_wenbn=2131165691;

    public static int btn_wenj=2131165692;

    public static int btn_yy=2131165693;

    public static int cn=2131165724;

    public static int eng=2131166040;

    public static int ic_back_white=2131166051;

    public static int ic_btn_fuzhi=2131166052;

    public static int ic_btn_xiala=2131166053;

    public static int ic_cha=2131166060;

    public static int ic_icon_collection_nor=2131166063;

    public static int ic_icon_collection_sel=2131166064;

    public static int ic_icon_copy_small=2131166065;

    public static int ic_qiehuan=2131166083;

    public static int ic_select_pic=2131166085;

    public static int ic_wendang=2131166086;

    public static int ic_xia_select=2131166087;

    public static int ic_yuy=2131166088;

    public static int ic_zhuanhuan=2131166089;

    public static int ic_zhuanhuan_black=2131166090;

    public static int mask=2131166124;

    public static int msg_lis=2131166176;

    public static int msg_shiyi=2131166177;

    public static int shape_bg=2131166391;

    public static int shape_bg_dialog_select_launch=2131166392;

    public static int shape_bg_qing=2131166394;

    public static int shape_bg_select_language=2131166396;

    public static int shape_bg_text_translation=2131166397;

    public static int shape_bg_text_wen=2131166398;

    public static int shape_dotted_line=2131166409;

    public static int sl_save=2131166414;

    public static int white_soild_r15=2131166460;

    private drawable() {}
  }

  public static final class id {
    public static int back=2131230840;

    public static int camera_view=2131230917;

    public static int cl_bottom_take=2131230939;

    public static int cl_item=2131230940;

    public static int cl_wen=2131230941;

    public static int constraintLayout2=2131230956;

    public static int emptyView=2131231037;

    public static int et_translation_original=2131231046;

    public static int flAdBannerContainer=2131231069;

    public static int flAdContainer=2131231070;

    public static int flAdSplashContainer=2131231071;

    public static int fl_container=2131231074;

    public static int fl_flow=2131231075;

    public static int ib_copy=2131231110;

    public static int ivBack=2131231174;

    public static int ivDelete=2131231184;

    public static int ivFz=2131231189;

    public static int iv_1=2131231202;

    public static int iv_adapter_home_home_tool_image=2131231203;

    public static int iv_cover=2131231207;

    public static int iv_dialog_qie=2131231209;

    public static int iv_dialog_select_language_down=2131231210;

    public static int iv_finish=2131231211;

    public static int iv_from=2131231212;

    public static int iv_save=2131231221;

    public static int iv_select_pic=2131231222;

    public static int iv_shan=2131231223;

    public static int iv_take_phone=2131231224;

    public static int iv_text_translation_qie=2131231225;

    public static int iv_title_desc=2131231227;

    public static int iv_to=2131231228;

    public static int iv_translation_copy=2131231229;

    public static int iv_translation_mu_play=2131231230;

    public static int iv_translation_yuan_play=2131231231;

    public static int iv_voice=2131231233;

    public static int iv_zhuang=2131231235;

    public static int line1=2131231251;

    public static int line2=2131231252;

    public static int line3=2131231253;

    public static int line4=2131231254;

    public static int llGg=2131231263;

    public static int ll_1=2131231266;

    public static int ll_cn=2131231267;

    public static int ll_en=2131231269;

    public static int ll_fan_yi_yu=2131231270;

    public static int ll_text_translation_top=2131231272;

    public static int lottieAnimationView=2131231282;

    public static int myActionBar=2131231356;

    public static int nav_top=2131231360;

    public static int pb_load=2131231433;

    public static int relativeLayout=2131231520;

    public static int rv_adapter_dialog_language=2131231552;

    public static int rv_dialog_select_language=2131231553;

    public static int rv_history=2131231554;

    public static int rv_trans=2131231555;

    public static int rv_translation_paraphrase=2131231556;

    public static int surfaceView=2131231665;

    public static int textView3=2131231701;

    public static int textView4=2131231702;

    public static int tvNeedPay=2131231789;

    public static int tvP1=2131231791;

    public static int tvP2=2131231792;

    public static int tvP3=2131231793;

    public static int tvP4=2131231794;

    public static int tvP5=2131231795;

    public static int tvShowBannerAd=2131231812;

    public static int tvShowFullAd=2131231813;

    public static int tvShowFullAd1=2131231814;

    public static int tvShowInfoAd=2131231815;

    public static int tvShowInsertAd=2131231816;

    public static int tvShowInsertAd1=2131231817;

    public static int tvShowRewardAd=2131231818;

    public static int tvShowSplashAd=2131231819;

    public static int tv_1=2131231835;

    public static int tv_adapter_dialog_desc=2131231837;

    public static int tv_adapter_history_from=2131231838;

    public static int tv_adapter_history_to=2131231839;

    public static int tv_adapter_paraphrase_content=2131231840;

    public static int tv_adapter_paraphrase_desc=2131231841;

    public static int tv_adapter_paraphrase_word=2131231842;

    public static int tv_adapter_select_language=2131231843;

    public static int tv_adapter_speech_cn=2131231844;

    public static int tv_adapter_speech_en=2131231845;

    public static int tv_click=2131231853;

    public static int tv_copy=2131231855;

    public static int tv_dialog_from=2131231860;

    public static int tv_dialog_to=2131231861;

    public static int tv_dst=2131231862;

    public static int tv_from=2131231866;

    public static int tv_mu=2131231871;

    public static int tv_name=2131231872;

    public static int tv_size=2131231880;

    public static int tv_src=2131231881;

    public static int tv_text=2131231882;

    public static int tv_text_translation=2131231955;

    public static int tv_text_translation_from=2131231956;

    public static int tv_text_translation_to=2131231957;

    public static int tv_time=2131231976;

    public static int tv_to=2131231978;

    public static int tv_translate=2131231980;

    public static int tv_translation_empty=2131231981;

    public static int tv_translation_translation=2131231982;

    public static int tv_warning=2131231983;

    public static int tv_word=2131231984;

    public static int tv_yi=2131231985;

    public static int tv_yuan=2131231986;

    public static int view_dialog_dissmiss=2131232059;

    public static int vp_translation=2131232072;

    private id() {}
  }

  public static final class layout {
    public static int activity_camera_home=2131427356;

    public static int activity_document_translation=2131427357;

    public static int activity_history=2131427359;

    public static int activity_text_translation=2131427370;

    public static int activity_translate_picture=2131427371;

    public static int activity_v3ad_test=2131427372;

    public static int activity_voice=2131427373;

    public static int activity_wen_dang=2131427374;

    public static int activity_wen_trans=2131427375;

    public static int adapter_dialog_languange=2131427377;

    public static int adapter_home_home_tool=2131427378;

    public static int adapter_null=2131427379;

    public static int adapter_null_word=2131427380;

    public static int adapter_select_language=2131427381;

    public static int adapter_text_translation_paraphrase_cn=2131427382;

    public static int adapter_text_translation_paraphrase_en=2131427383;

    public static int adapter_tranla_history=2131427384;

    public static int adapter_translation_part_of_speech=2131427385;

    public static int dialog_select_launch=2131427516;

    public static int dialog_select_word=2131427518;

    public static int floatbar=2131427529;

    public static int fragment_history=2131427532;

    public static int fragment_paraphrase=2131427535;

    public static int fragment_two=2131427543;

    public static int item_translate_history=2131427564;

    public static int word_item_cad_file=2131427742;

    private layout() {}
  }

  public static final class mipmap {
    public static int banner_kthy=2131623954;

    public static int banner_wjsm=2131623955;

    public static int bg_fyyy=2131623957;

    public static int bg_home_top=2131623958;

    public static int bg_pxyfzxpz=2131623959;

    public static int bg_tishineirong=2131623960;

    public static int bg_zhongwen=2131623965;

    public static int btn_cphsb=2131623966;

    public static int btn_hkbsb=2131623967;

    public static int btn_jszsb=2131623969;

    public static int btn_psjc=2131623971;

    public static int btn_pzfy=2131623972;

    public static int btn_qpmw=2131623973;

    public static int btn_sfzsb=2131623974;

    public static int btn_sxwzcc=2131623975;

    public static int btn_syqc=2131623976;

    public static int btn_tysb=2131623977;

    public static int btn_wbfy=2131623978;

    public static int btn_wdfy=2131623979;

    public static int btn_wzsb=2131623980;

    public static int btn_xszsb=2131623981;

    public static int btn_yhksb=2131623983;

    public static int btn_yyfy=2131623984;

    public static int btn_yyzzsb=2131623985;

    public static int ic_error=2131623998;

    public static int ic_load=2131624000;

    public static int icon_drxc=2131624004;

    public static int icon_fh=2131624006;

    public static int icon_four_nor=2131624007;

    public static int icon_four_sel=2131624008;

    public static int icon_fuzhi=2131624009;

    public static int icon_fuzhi_wdfy=2131624010;

    public static int icon_home_nor=2131624011;

    public static int icon_home_sel=2131624012;

    public static int icon_huatong_nor=2131624013;

    public static int icon_lsjl=2131624014;

    public static int icon_mine_nor=2131624015;

    public static int icon_mine_sel=2131624016;

    public static int icon_pz=2131624020;

    public static int icon_qingkong=2131624021;

    public static int icon_return=2131624022;

    public static int icon_shanchu=2131624023;

    public static int icon_shangla=2131624024;

    public static int icon_three_nor=2131624027;

    public static int icon_three_sel=2131624028;

    public static int icon_two_nor=2131624030;

    public static int icon_two_sel=2131624031;

    public static int icon_xz_wbfy=2131624033;

    public static int icon_zhuanhuan_home=2131624034;

    public static int jiaobiao_hot=2131624050;

    public static int jiaobiao_tuijian=2131624051;

    public static int title_gjx=2131624248;

    public static int title_hysyfy=2131624249;

    public static int tssc=2131624252;

    public static int voice_yinpin=2131624253;

    public static int zwjl_kzt=2131624254;

    private mipmap() {}
  }

  public static final class style {
    public static int AnimBottom=2131886085;

    public static int CustomRadioButtonMain=2131886389;

    public static int CustomRadioButtonMainNoTitle=2131886390;

    public static int PrivacyThemeDialog=2131886457;

    public static int dialog=2131887290;

    private style() {}
  }
}
