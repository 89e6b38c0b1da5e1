package com.mivanor.megarunice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int achibackbtn=0x7f020000;
        public static final int achibg=0x7f020001;
        public static final int achihd=0x7f020002;
        public static final int achiicon=0x7f020003;
        public static final int achiscreenbg=0x7f020004;
        public static final int background=0x7f020005;
        public static final int bg_buy_jems=0x7f020006;
        public static final int bg_help=0x7f020007;
        public static final int booseffectbox=0x7f020008;
        public static final int boostbox=0x7f020009;
        public static final int btn_back=0x7f02000a;
        public static final int btn_continue=0x7f02000b;
        public static final int gem=0x7f02000c;
        public static final int hangbox=0x7f02000d;
        public static final int hanging=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_stars=0x7f020010;
        public static final int impk1=0x7f020011;
        public static final int impk2=0x7f020012;
        public static final int impk3=0x7f020013;
        public static final int impk4=0x7f020014;
        public static final int impk5=0x7f020015;
        public static final int impk6=0x7f020016;
        public static final int invisiblebox=0x7f020017;
        public static final int list_item_bg=0x7f020018;
        public static final int lockicon=0x7f020019;
        public static final int magnetbox=0x7f02001a;
        public static final int nextoff=0x7f02001b;
        public static final int nexton=0x7f02001c;
        public static final int previousoff=0x7f02001d;
        public static final int previouson=0x7f02001e;
        public static final int purchasesheild=0x7f02001f;
        public static final int splash=0x7f020020;
        public static final int store_bg=0x7f020021;
        public static final int store_box=0x7f020022;
        public static final int store_inner_box=0x7f020023;
        public static final int store_powerup_bg=0x7f020024;
        public static final int store_utilities=0x7f020025;
        public static final int storebackbutton=0x7f020026;
        public static final int storebox=0x7f020027;
        public static final int storegetmoregems=0x7f020028;
        public static final int totalgems=0x7f020029;
        public static final int upgrades=0x7f02002a;
        public static final int wait=0x7f02002b;
        public static final int whiteline=0x7f02002c;
        public static final int yourrating=0x7f02002d;
    }
    public static final class id {
        public static final int BtnBoost=0x7f080046;
        public static final int BtnGemBoost=0x7f080047;
        public static final int BtnGemMagnet=0x7f080053;
        public static final int BtnGeminvisible=0x7f08004d;
        public static final int BtnHangOut=0x7f080040;
        public static final int BtnMagnet=0x7f080052;
        public static final int BtnMegaBoost=0x7f080057;
        public static final int BtnSheild=0x7f08005c;
        public static final int Btninvisible=0x7f08004c;
        public static final int RelativeLayout1=0x7f080017;
        public static final int TVGemsSheild=0x7f08005d;
        public static final int achibackbtn=0x7f080002;
        public static final int achihd=0x7f080003;
        public static final int btnBack=0x7f080021;
        public static final int btnGetMoreGame=0x7f080060;
        public static final int btnNo=0x7f08002d;
        public static final int btnPackage1=0x7f080019;
        public static final int btnPackage2=0x7f08001a;
        public static final int btnPackage3=0x7f08001b;
        public static final int btnPackage4=0x7f08001c;
        public static final int btnPackage5=0x7f08001d;
        public static final int btnPackage6=0x7f08001e;
        public static final int btnYes=0x7f08002c;
        public static final int btn_UserScore=0x7f080034;
        public static final int btn_back=0x7f080018;
        public static final int btn_continue_game_over=0x7f08000a;
        public static final int btn_next=0x7f080033;
        public static final int btn_prev=0x7f080032;
        public static final int btnback=0x7f08005f;
        public static final int btnlb_back=0x7f08002f;
        public static final int button1=0x7f080063;
        public static final int button2=0x7f080041;
        public static final int game_ad468x60=0x7f080011;
        public static final int game_ad_game_play=0x7f08000f;
        public static final int game_ad_game_play_over=0x7f08000b;
        public static final int game_ad_main_menu=0x7f080010;
        public static final int game_ad_over_menu=0x7f08000d;
        public static final int game_ad_pause_menu=0x7f08000c;
        public static final int game_ad_pause_over_menu=0x7f08000e;
        public static final int game_rendersurfaceview=0x7f080009;
        public static final int image=0x7f080029;
        public static final int imageView1=0x7f080015;
        public static final int inlin1=0x7f080023;
        public static final int inlin2=0x7f080024;
        public static final int inlin3=0x7f080025;
        public static final int ivicon=0x7f080036;
        public static final int layout_root=0x7f080027;
        public static final int lin1=0x7f080022;
        public static final int lin2=0x7f080026;
        public static final int lin_main=0x7f080020;
        public static final int llHorizontalLower=0x7f08002b;
        public static final int llHorizontalUpper=0x7f080028;
        public static final int llv_sv_users_scores=0x7f080031;
        public static final int pb_Boost=0x7f080045;
        public static final int pb_HangOut=0x7f08003f;
        public static final int pb_Magnet=0x7f080051;
        public static final int pb_invisible=0x7f08004b;
        public static final int relativeLayout1=0x7f08003c;
        public static final int rl_Magnet=0x7f08004f;
        public static final int rl_MegaBoost=0x7f080055;
        public static final int rl_Sheild=0x7f08005a;
        public static final int rl_boost=0x7f080043;
        public static final int rl_currentgems=0x7f080061;
        public static final int rl_hang=0x7f08003d;
        public static final int rl_invisible=0x7f080049;
        public static final int rlt_admob=0x7f080007;
        public static final int rlt_bj=0x7f08001f;
        public static final int rlt_body=0x7f080004;
        public static final int rlt_footer=0x7f080030;
        public static final int rlt_game=0x7f080008;
        public static final int rlt_header=0x7f080001;
        public static final int rlt_list_item_user=0x7f080035;
        public static final int rlt_main=0x7f080000;
        public static final int rlt_splash=0x7f080012;
        public static final int screen_main=0x7f080016;
        public static final int screen_wait=0x7f080014;
        public static final int sv_achievements=0x7f080006;
        public static final int sv_users_scores=0x7f080005;
        public static final int svpowerup=0x7f08003b;
        public static final int text=0x7f08002a;
        public static final int textView1=0x7f080013;
        public static final int tv_Magnet=0x7f080050;
        public static final int tv_MegaBoost=0x7f080056;
        public static final int tv_Sheild=0x7f08005b;
        public static final int tv_boost=0x7f080044;
        public static final int tv_description=0x7f080037;
        public static final int tv_hang=0x7f08003e;
        public static final int tv_invisible=0x7f08004a;
        public static final int tv_position=0x7f080038;
        public static final int tv_score=0x7f08003a;
        public static final int tv_username=0x7f080039;
        public static final int tvcurrentgems=0x7f080062;
        public static final int tvgemsMegaBoost=0x7f080059;
        public static final int tvscoreMegaBoost=0x7f080058;
        public static final int tvscoreSheild=0x7f08005e;
        public static final int tvscoreboost=0x7f080048;
        public static final int tvscorehangout=0x7f080042;
        public static final int tvscoreinvisible=0x7f08004e;
        public static final int tvscoremagnet=0x7f080054;
        public static final int vv_helpVideo=0x7f08002e;
    }
    public static final class integer {
        public static final int appId=0x7f060002;
        public static final int connection_timeout=0x7f060000;
        public static final int so_timeout=0x7f060001;
        public static final int store=0x7f060003;
    }
    public static final class layout {
        public static final int achievementlayout=0x7f030000;
        public static final int ad=0x7f030001;
        public static final int buy_gems=0x7f030002;
        public static final int buy_jems=0x7f030003;
        public static final int custom_dialog=0x7f030004;
        public static final int layout_help=0x7f030005;
        public static final int leader_board=0x7f030006;
        public static final int list_item_achievement=0x7f030007;
        public static final int list_item_leader_board=0x7f030008;
        public static final int main=0x7f030009;
        public static final int store_layout=0x7f03000a;
    }
    public static final class raw {
        public static final int help_video=0x7f040000;
    }
    public static final class string {
        public static final int admob_key=0x7f050004;
        public static final int app_name=0x7f050000;
        public static final int hello=0x7f050003;
        public static final int instructions=0x7f050001;
        public static final int secret=0x7f050002;
        public static final int strGems=0x7f050006;
        public static final int strUpgrades=0x7f050005;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
