/*
 * Gathers integer handles for the app's resources into static nested classes named after Android
 * resource kinds, so code can write, for example, ResourceIds.string.app_name or
 * ResourceIds.layout.activity_main. Nothing here computes anything: there are no methods, only
 * public static int fields, plus two int arrays in styleable whose positions are named by small
 * index constants. The fields are not final, so each read fetches the current value at run time
 * instead of a number copied into the caller, and any code may reassign them. Each nested class is
 * initialized separately, on the first read of one of its fields.
 */
package com.gardelia.tv.remotetv.browser.castbrowser;

/**
 * Final, with no fields of its own and a private constructor, the outer class serves only as a
 * namespace. Reading ResourceIds.color.white initializes the nested color class alone, because
 * Java initializes a nested static class on its own and the outer class has no static state that
 * such a read would need.
 */
public final class ResourceIds {
    /**
     * Nothing in the class calls it, so no ResourceIds object is ever created here. Declaring it
     * keeps Java from adding the default public constructor a class gets when it declares none.
     */
    private ResourceIds() {}

    /**
     * Holds one animation handle. As a static nested class it needs no outer instance, and because
     * it is final it cannot be subclassed, so no subclass can declare a same-named static field
     * that hides this one.
     */
    public static final class anim {
        /**
         * Without final this is not a compile-time constant, so it cannot be used as a switch case
         * label or as an annotation element value. The compiler also does not inline 2130772024
         * into calling code, so if anything reassigns this field, every later reader sees the new
         * number.
         */
        public static int sounding = 2130772024;

        /**
         * Repeated in every nested class so that none can be instantiated from outside. The groups
         * share no fields and refer to none of one another's fields, so reassigning a field in one
         * group never changes a value in another.
         */
        private anim() {}
    }

    /**
     * Attribute handles. Each value also appears as a literal inside one of the styleable arrays
     * below, so reassigning a field here leaves that array unchanged; keeping the two places equal
     * is manual.
     */
    public static final class attr {
        /**
         * Its value 2130968815 is ItemCastMain[0] in styleable, which is why the matching index
         * constant ItemCastMain_cast_des is 0.
         */
        public static int cast_des = 2130968815;
        public static int cast_name = 2130968816;
        /**
         * The four cast_ handles run from 2130968815 to 2130968818 in steps of one and in the same
         * order as the ItemCastMain array, so cast_note, the third, sits at index 2 and pairs with
         * ItemCastMain_cast_note = 2.
         */
        public static int cast_note = 2130968817;
        /**
         * Last of the four cast_ handles: ItemCastMain[ItemCastMain_cast_src] is ItemCastMain[3],
         * which is 2130968818, the same number as this field.
         */
        public static int cast_src = 2130968818;
        /**
         * Value 2130969646 is ItemMain[0], matching ItemMain_name = 0. A field with the same name
         * exists in id with value 2131362579; the two differ, and only the qualifying class name
         * says which one a reference reaches.
         */
        public static int name = 2130969646;
        public static int src = 2130969887;
        /**
         * ItemMain[2]. Unlike the cast_ handles, the three handles used by ItemMain are not
         * adjacent (2130969646, 2130969887, 2130969914), yet they still rise in array order: name,
         * src, sub_name.
         */
        public static int sub_name = 2130969914;

        private attr() {}
    }

    /**
     * Color handles. Names such as background_control_cast and brand_roku also occur in drawable,
     * with other values (2131099679 here against 2131231036 there for background_control_cast), so
     * only the enclosing class tells a color handle from a drawable handle of the same name.
     */
    public static final class color {
        public static int app_text_color = 2131099677;
        public static int background_control_cast = 2131099679;
        public static int background_dialog_color = 2131099680;
        public static int bg_btn_no_choose = 2131099685;
        public static int black = 2131099686;
        /**
         * The brand_ colors cover ten names, while drawable has many more brand_ entries, and
         * spellings differ: this field is brand_androidtv, while the drawable is brand_android_tv.
         * Code that builds a color name from a drawable name by string operations would therefore
         * not find a partner for every brand.
         */
        public static int brand_androidtv = 2131099687;
        public static int brand_firetv = 2131099688;
        public static int brand_hisense = 2131099689;
        public static int brand_lg = 2131099690;
        public static int brand_philips = 2131099691;
        public static int brand_roku = 2131099692;
        public static int brand_samsung = 2131099693;
        public static int brand_sony = 2131099694;
        public static int brand_tcl = 2131099695;
        public static int brand_vizio = 2131099696;
        /**
         * Digits in names such as color_222222 belong to the identifier only. The field's value,
         * 2131099746, has no arithmetic relation to them and is a handle like every other field in
         * the group.
         */
        public static int color_222222 = 2131099746;
        public static int color_303030 = 2131099748;
        public static int color_4F4F4F = 2131099750;
        public static int color_656565 = 2131099752;
        /**
         * Sits after color_656565 and before color_bg_button because the listing compares names by
         * character code: digits come before uppercase letters, and uppercase letters come before
         * lowercase ones. A case-insensitive sort would move it after color_border_button, so new
         * names have to be placed by character code to keep the pattern.
         */
        public static int color_CCFFFFFF = 2131099754;
        public static int color_bg_button = 2131099761;
        public static int color_border_button = 2131099762;
        public static int color_d8d8d8 = 2131099763;
        public static int color_grey = 2131099766;
        /**
         * Values in this group rise in listing order, from 2131099677 at app_text_color to
         * 2131100612 at white, but with uneven gaps, such as 2131099800 at deep_blue_color_10
         * followed by 2131099863 at icon_color. No value can be worked out from its neighbour, so
         * each color has to be reached through its own field.
         */
        public static int deep_blue_color = 2131099799;
        public static int deep_blue_color_10 = 2131099800;
        public static int icon_color = 2131099863;
        public static int main_437ce7 = 2131100302;
        public static int purple_200 = 2131100552;
        public static int purple_500 = 2131100553;
        public static int purple_700 = 2131100554;
        public static int shadow_color = 2131100562;
        public static int sub_text_color = 2131100565;
        public static int teal_200 = 2131100572;
        public static int teal_700 = 2131100573;
        public static int text_color_black = 2131100576;
        public static int text_color_no_choose = 2131100577;
        public static int title_bold_color = 2131100580;
        public static int white = 2131100612;

        private color() {}
    }

    /**
     * Dimension handles named _<n>sdp, plus two margin_ entries at the end. The leading underscore
     * is needed because a Java identifier cannot begin with a digit, so _10sdp is the form in
     * which the number 10 can appear at the start of a name.
     */
    public static final class dimen {
        /**
         * Listed first because names are compared character by character: _100sdp comes before
         * _10sdp since '0' precedes 's'. As a result, the three-digit names in each run sit ahead
         * of the two-digit name that shares their first two digits.
         */
        public static int _100sdp = 2131165184;
        public static int _101sdp = 2131165186;
        public static int _102sdp = 2131165187;
        public static int _103sdp = 2131165188;
        public static int _104sdp = 2131165189;
        public static int _105sdp = 2131165190;
        public static int _106sdp = 2131165191;
        public static int _107sdp = 2131165192;
        public static int _108sdp = 2131165193;
        public static int _109sdp = 2131165194;
        /**
         * Follows the whole run _100sdp to _109sdp. Values are not a function of the number in the
         * name: _109sdp is 2131165194, _10sdp is 2131165195 and _110sdp is 2131165197, so the step
         * into the next run is two, while steps inside a run are one.
         */
        public static int _10sdp = 2131165195;
        public static int _110sdp = 2131165197;
        public static int _111sdp = 2131165198;
        public static int _112sdp = 2131165199;
        public static int _113sdp = 2131165200;
        public static int _114sdp = 2131165201;
        public static int _115sdp = 2131165202;
        public static int _116sdp = 2131165203;
        public static int _117sdp = 2131165204;
        public static int _118sdp = 2131165205;
        public static int _119sdp = 2131165206;
        public static int _11sdp = 2131165207;
        public static int _120sdp = 2131165209;
        public static int _121sdp = 2131165210;
        public static int _122sdp = 2131165211;
        public static int _123sdp = 2131165212;
        public static int _124sdp = 2131165213;
        public static int _125sdp = 2131165214;
        public static int _126sdp = 2131165215;
        public static int _127sdp = 2131165216;
        public static int _128sdp = 2131165217;
        public static int _129sdp = 2131165218;
        public static int _12sdp = 2131165219;
        public static int _130sdp = 2131165221;
        public static int _131sdp = 2131165222;
        public static int _132sdp = 2131165223;
        public static int _133sdp = 2131165224;
        public static int _134sdp = 2131165225;
        public static int _135sdp = 2131165226;
        public static int _136sdp = 2131165227;
        public static int _137sdp = 2131165228;
        public static int _138sdp = 2131165229;
        public static int _139sdp = 2131165230;
        public static int _13sdp = 2131165231;
        public static int _140sdp = 2131165233;
        public static int _141sdp = 2131165234;
        public static int _142sdp = 2131165235;
        public static int _143sdp = 2131165236;
        public static int _144sdp = 2131165237;
        public static int _145sdp = 2131165238;
        public static int _146sdp = 2131165239;
        public static int _147sdp = 2131165240;
        public static int _148sdp = 2131165241;
        public static int _149sdp = 2131165242;
        public static int _14sdp = 2131165243;
        public static int _150sdp = 2131165245;
        public static int _151sdp = 2131165246;
        public static int _152sdp = 2131165247;
        public static int _153sdp = 2131165248;
        public static int _154sdp = 2131165249;
        public static int _155sdp = 2131165250;
        public static int _156sdp = 2131165251;
        public static int _157sdp = 2131165252;
        public static int _158sdp = 2131165253;
        public static int _159sdp = 2131165254;
        public static int _15sdp = 2131165255;
        public static int _160sdp = 2131165257;
        public static int _161sdp = 2131165258;
        public static int _162sdp = 2131165259;
        public static int _163sdp = 2131165260;
        public static int _164sdp = 2131165261;
        public static int _165sdp = 2131165262;
        public static int _166sdp = 2131165263;
        public static int _167sdp = 2131165264;
        public static int _168sdp = 2131165265;
        public static int _169sdp = 2131165266;
        public static int _16sdp = 2131165267;
        public static int _170sdp = 2131165269;
        public static int _171sdp = 2131165270;
        public static int _172sdp = 2131165271;
        public static int _173sdp = 2131165272;
        public static int _174sdp = 2131165273;
        public static int _175sdp = 2131165274;
        public static int _176sdp = 2131165275;
        public static int _177sdp = 2131165276;
        public static int _178sdp = 2131165277;
        public static int _179sdp = 2131165278;
        public static int _17sdp = 2131165279;
        public static int _180sdp = 2131165281;
        public static int _181sdp = 2131165282;
        public static int _182sdp = 2131165283;
        public static int _183sdp = 2131165284;
        public static int _184sdp = 2131165285;
        public static int _185sdp = 2131165286;
        public static int _186sdp = 2131165287;
        public static int _187sdp = 2131165288;
        public static int _188sdp = 2131165289;
        public static int _189sdp = 2131165290;
        public static int _18sdp = 2131165291;
        public static int _190sdp = 2131165293;
        public static int _191sdp = 2131165294;
        public static int _192sdp = 2131165295;
        public static int _193sdp = 2131165296;
        public static int _194sdp = 2131165297;
        public static int _195sdp = 2131165298;
        public static int _196sdp = 2131165299;
        public static int _197sdp = 2131165300;
        public static int _198sdp = 2131165301;
        public static int _199sdp = 2131165302;
        public static int _19sdp = 2131165303;
        /**
         * The single-digit names fall after their entire 1xx and 1x runs: _19sdp precedes _1sdp
         * because '9' comes before 's', so _1sdp appears here and not at the top of the group.
         */
        public static int _1sdp = 2131165305;
        public static int _200sdp = 2131165307;
        public static int _201sdp = 2131165308;
        public static int _202sdp = 2131165309;
        public static int _203sdp = 2131165310;
        public static int _204sdp = 2131165311;
        public static int _205sdp = 2131165312;
        public static int _206sdp = 2131165313;
        public static int _207sdp = 2131165314;
        public static int _208sdp = 2131165315;
        public static int _209sdp = 2131165316;
        public static int _20sdp = 2131165317;
        public static int _210sdp = 2131165319;
        public static int _211sdp = 2131165320;
        public static int _212sdp = 2131165321;
        public static int _213sdp = 2131165322;
        public static int _214sdp = 2131165323;
        public static int _215sdp = 2131165324;
        public static int _216sdp = 2131165325;
        public static int _217sdp = 2131165326;
        public static int _218sdp = 2131165327;
        public static int _219sdp = 2131165328;
        public static int _21sdp = 2131165329;
        public static int _220sdp = 2131165331;
        public static int _221sdp = 2131165332;
        public static int _222sdp = 2131165333;
        public static int _223sdp = 2131165334;
        public static int _224sdp = 2131165335;
        public static int _225sdp = 2131165336;
        public static int _226sdp = 2131165337;
        public static int _227sdp = 2131165338;
        public static int _228sdp = 2131165339;
        public static int _229sdp = 2131165340;
        public static int _22sdp = 2131165341;
        public static int _230sdp = 2131165343;
        public static int _231sdp = 2131165344;
        public static int _232sdp = 2131165345;
        public static int _233sdp = 2131165346;
        public static int _234sdp = 2131165347;
        public static int _235sdp = 2131165348;
        public static int _236sdp = 2131165349;
        public static int _237sdp = 2131165350;
        public static int _238sdp = 2131165351;
        public static int _239sdp = 2131165352;
        public static int _23sdp = 2131165353;
        public static int _240sdp = 2131165355;
        public static int _241sdp = 2131165356;
        public static int _242sdp = 2131165357;
        public static int _243sdp = 2131165358;
        public static int _244sdp = 2131165359;
        public static int _245sdp = 2131165360;
        public static int _246sdp = 2131165361;
        public static int _247sdp = 2131165362;
        public static int _248sdp = 2131165363;
        public static int _249sdp = 2131165364;
        public static int _24sdp = 2131165365;
        public static int _250sdp = 2131165367;
        public static int _251sdp = 2131165368;
        public static int _252sdp = 2131165369;
        public static int _253sdp = 2131165370;
        public static int _254sdp = 2131165371;
        public static int _255sdp = 2131165372;
        public static int _256sdp = 2131165373;
        public static int _257sdp = 2131165374;
        public static int _258sdp = 2131165375;
        public static int _259sdp = 2131165376;
        public static int _25sdp = 2131165377;
        public static int _260sdp = 2131165379;
        public static int _261sdp = 2131165380;
        public static int _262sdp = 2131165381;
        public static int _263sdp = 2131165382;
        public static int _264sdp = 2131165383;
        public static int _265sdp = 2131165384;
        public static int _266sdp = 2131165385;
        public static int _267sdp = 2131165386;
        public static int _268sdp = 2131165387;
        public static int _269sdp = 2131165388;
        public static int _26sdp = 2131165389;
        public static int _270sdp = 2131165391;
        public static int _271sdp = 2131165392;
        public static int _272sdp = 2131165393;
        public static int _273sdp = 2131165394;
        public static int _274sdp = 2131165395;
        public static int _275sdp = 2131165396;
        public static int _276sdp = 2131165397;
        public static int _277sdp = 2131165398;
        public static int _278sdp = 2131165399;
        public static int _279sdp = 2131165400;
        public static int _27sdp = 2131165401;
        public static int _280sdp = 2131165403;
        public static int _281sdp = 2131165404;
        public static int _282sdp = 2131165405;
        public static int _283sdp = 2131165406;
        public static int _284sdp = 2131165407;
        public static int _285sdp = 2131165408;
        public static int _286sdp = 2131165409;
        public static int _287sdp = 2131165410;
        public static int _288sdp = 2131165411;
        public static int _289sdp = 2131165412;
        public static int _28sdp = 2131165413;
        public static int _290sdp = 2131165415;
        public static int _291sdp = 2131165416;
        public static int _292sdp = 2131165417;
        public static int _293sdp = 2131165418;
        public static int _294sdp = 2131165419;
        public static int _295sdp = 2131165420;
        public static int _296sdp = 2131165421;
        public static int _297sdp = 2131165422;
        public static int _298sdp = 2131165423;
        public static int _299sdp = 2131165424;
        public static int _29sdp = 2131165425;
        public static int _2sdp = 2131165427;
        public static int _300sdp = 2131165429;
        public static int _301sdp = 2131165430;
        public static int _302sdp = 2131165431;
        public static int _303sdp = 2131165432;
        public static int _304sdp = 2131165433;
        public static int _305sdp = 2131165434;
        public static int _306sdp = 2131165435;
        public static int _307sdp = 2131165436;
        public static int _308sdp = 2131165437;
        public static int _309sdp = 2131165438;
        public static int _30sdp = 2131165439;
        public static int _310sdp = 2131165441;
        public static int _311sdp = 2131165442;
        public static int _312sdp = 2131165443;
        public static int _313sdp = 2131165444;
        public static int _314sdp = 2131165445;
        public static int _315sdp = 2131165446;
        public static int _316sdp = 2131165447;
        public static int _317sdp = 2131165448;
        public static int _318sdp = 2131165449;
        public static int _319sdp = 2131165450;
        public static int _31sdp = 2131165451;
        public static int _320sdp = 2131165453;
        public static int _321sdp = 2131165454;
        public static int _322sdp = 2131165455;
        public static int _323sdp = 2131165456;
        public static int _324sdp = 2131165457;
        public static int _325sdp = 2131165458;
        public static int _326sdp = 2131165459;
        public static int _327sdp = 2131165460;
        public static int _328sdp = 2131165461;
        public static int _329sdp = 2131165462;
        public static int _32sdp = 2131165463;
        public static int _330sdp = 2131165465;
        public static int _331sdp = 2131165466;
        public static int _332sdp = 2131165467;
        public static int _333sdp = 2131165468;
        public static int _334sdp = 2131165469;
        public static int _335sdp = 2131165470;
        public static int _336sdp = 2131165471;
        public static int _337sdp = 2131165472;
        public static int _338sdp = 2131165473;
        public static int _339sdp = 2131165474;
        public static int _33sdp = 2131165475;
        public static int _340sdp = 2131165477;
        public static int _341sdp = 2131165478;
        public static int _342sdp = 2131165479;
        public static int _343sdp = 2131165480;
        public static int _344sdp = 2131165481;
        public static int _345sdp = 2131165482;
        public static int _346sdp = 2131165483;
        public static int _347sdp = 2131165484;
        public static int _348sdp = 2131165485;
        public static int _349sdp = 2131165486;
        public static int _34sdp = 2131165487;
        public static int _350sdp = 2131165489;
        public static int _351sdp = 2131165490;
        public static int _352sdp = 2131165491;
        public static int _353sdp = 2131165492;
        public static int _354sdp = 2131165493;
        public static int _355sdp = 2131165494;
        public static int _356sdp = 2131165495;
        public static int _357sdp = 2131165496;
        public static int _358sdp = 2131165497;
        public static int _359sdp = 2131165498;
        public static int _35sdp = 2131165499;
        public static int _360sdp = 2131165501;
        public static int _361sdp = 2131165502;
        public static int _362sdp = 2131165503;
        public static int _363sdp = 2131165504;
        public static int _364sdp = 2131165505;
        public static int _365sdp = 2131165506;
        public static int _366sdp = 2131165507;
        public static int _367sdp = 2131165508;
        public static int _368sdp = 2131165509;
        public static int _369sdp = 2131165510;
        public static int _36sdp = 2131165511;
        public static int _370sdp = 2131165513;
        public static int _371sdp = 2131165514;
        public static int _372sdp = 2131165515;
        public static int _373sdp = 2131165516;
        public static int _374sdp = 2131165517;
        public static int _375sdp = 2131165518;
        public static int _376sdp = 2131165519;
        public static int _377sdp = 2131165520;
        public static int _378sdp = 2131165521;
        public static int _379sdp = 2131165522;
        public static int _37sdp = 2131165523;
        public static int _380sdp = 2131165525;
        public static int _381sdp = 2131165526;
        public static int _382sdp = 2131165527;
        public static int _383sdp = 2131165528;
        public static int _384sdp = 2131165529;
        public static int _385sdp = 2131165530;
        public static int _386sdp = 2131165531;
        public static int _387sdp = 2131165532;
        public static int _388sdp = 2131165533;
        public static int _389sdp = 2131165534;
        public static int _38sdp = 2131165535;
        public static int _390sdp = 2131165537;
        public static int _391sdp = 2131165538;
        public static int _392sdp = 2131165539;
        public static int _393sdp = 2131165540;
        public static int _394sdp = 2131165541;
        public static int _395sdp = 2131165542;
        public static int _396sdp = 2131165543;
        public static int _397sdp = 2131165544;
        public static int _398sdp = 2131165545;
        public static int _399sdp = 2131165546;
        public static int _39sdp = 2131165547;
        public static int _3sdp = 2131165549;
        public static int _400sdp = 2131165551;
        public static int _401sdp = 2131165552;
        public static int _402sdp = 2131165553;
        public static int _403sdp = 2131165554;
        public static int _404sdp = 2131165555;
        public static int _405sdp = 2131165556;
        public static int _406sdp = 2131165557;
        public static int _407sdp = 2131165558;
        public static int _408sdp = 2131165559;
        public static int _409sdp = 2131165560;
        public static int _40sdp = 2131165561;
        public static int _410sdp = 2131165563;
        public static int _411sdp = 2131165564;
        public static int _412sdp = 2131165565;
        public static int _413sdp = 2131165566;
        public static int _414sdp = 2131165567;
        public static int _415sdp = 2131165568;
        public static int _416sdp = 2131165569;
        public static int _417sdp = 2131165570;
        public static int _418sdp = 2131165571;
        public static int _419sdp = 2131165572;
        public static int _41sdp = 2131165573;
        public static int _420sdp = 2131165575;
        public static int _421sdp = 2131165576;
        public static int _422sdp = 2131165577;
        public static int _423sdp = 2131165578;
        public static int _424sdp = 2131165579;
        public static int _425sdp = 2131165580;
        public static int _426sdp = 2131165581;
        public static int _427sdp = 2131165582;
        public static int _428sdp = 2131165583;
        public static int _429sdp = 2131165584;
        public static int _42sdp = 2131165585;
        public static int _430sdp = 2131165587;
        public static int _431sdp = 2131165588;
        public static int _432sdp = 2131165589;
        public static int _433sdp = 2131165590;
        public static int _434sdp = 2131165591;
        public static int _435sdp = 2131165592;
        public static int _436sdp = 2131165593;
        public static int _437sdp = 2131165594;
        public static int _438sdp = 2131165595;
        public static int _439sdp = 2131165596;
        public static int _43sdp = 2131165597;
        public static int _440sdp = 2131165599;
        public static int _441sdp = 2131165600;
        public static int _442sdp = 2131165601;
        public static int _443sdp = 2131165602;
        public static int _444sdp = 2131165603;
        public static int _445sdp = 2131165604;
        public static int _446sdp = 2131165605;
        public static int _447sdp = 2131165606;
        public static int _448sdp = 2131165607;
        public static int _449sdp = 2131165608;
        public static int _44sdp = 2131165609;
        public static int _450sdp = 2131165611;
        public static int _451sdp = 2131165612;
        public static int _452sdp = 2131165613;
        public static int _453sdp = 2131165614;
        public static int _454sdp = 2131165615;
        public static int _455sdp = 2131165616;
        public static int _456sdp = 2131165617;
        public static int _457sdp = 2131165618;
        public static int _458sdp = 2131165619;
        public static int _459sdp = 2131165620;
        public static int _45sdp = 2131165621;
        public static int _460sdp = 2131165623;
        public static int _461sdp = 2131165624;
        public static int _462sdp = 2131165625;
        public static int _463sdp = 2131165626;
        public static int _464sdp = 2131165627;
        public static int _465sdp = 2131165628;
        public static int _466sdp = 2131165629;
        public static int _467sdp = 2131165630;
        public static int _468sdp = 2131165631;
        public static int _469sdp = 2131165632;
        public static int _46sdp = 2131165633;
        public static int _470sdp = 2131165635;
        public static int _471sdp = 2131165636;
        public static int _472sdp = 2131165637;
        public static int _473sdp = 2131165638;
        public static int _474sdp = 2131165639;
        public static int _475sdp = 2131165640;
        public static int _476sdp = 2131165641;
        public static int _477sdp = 2131165642;
        public static int _478sdp = 2131165643;
        public static int _479sdp = 2131165644;
        public static int _47sdp = 2131165645;
        public static int _480sdp = 2131165647;
        public static int _481sdp = 2131165648;
        public static int _482sdp = 2131165649;
        public static int _483sdp = 2131165650;
        public static int _484sdp = 2131165651;
        public static int _485sdp = 2131165652;
        public static int _486sdp = 2131165653;
        public static int _487sdp = 2131165654;
        public static int _488sdp = 2131165655;
        public static int _489sdp = 2131165656;
        public static int _48sdp = 2131165657;
        public static int _490sdp = 2131165659;
        public static int _491sdp = 2131165660;
        public static int _492sdp = 2131165661;
        public static int _493sdp = 2131165662;
        public static int _494sdp = 2131165663;
        public static int _495sdp = 2131165664;
        public static int _496sdp = 2131165665;
        public static int _497sdp = 2131165666;
        public static int _498sdp = 2131165667;
        public static int _499sdp = 2131165668;
        public static int _49sdp = 2131165669;
        public static int _4sdp = 2131165671;
        public static int _500sdp = 2131165673;
        public static int _501sdp = 2131165674;
        public static int _502sdp = 2131165675;
        public static int _503sdp = 2131165676;
        public static int _504sdp = 2131165677;
        public static int _505sdp = 2131165678;
        public static int _506sdp = 2131165679;
        public static int _507sdp = 2131165680;
        public static int _508sdp = 2131165681;
        public static int _509sdp = 2131165682;
        public static int _50sdp = 2131165683;
        public static int _510sdp = 2131165685;
        public static int _511sdp = 2131165686;
        public static int _512sdp = 2131165687;
        public static int _513sdp = 2131165688;
        public static int _514sdp = 2131165689;
        public static int _515sdp = 2131165690;
        public static int _516sdp = 2131165691;
        public static int _517sdp = 2131165692;
        public static int _518sdp = 2131165693;
        public static int _519sdp = 2131165694;
        public static int _51sdp = 2131165695;
        public static int _520sdp = 2131165697;
        public static int _521sdp = 2131165698;
        public static int _522sdp = 2131165699;
        public static int _523sdp = 2131165700;
        public static int _524sdp = 2131165701;
        public static int _525sdp = 2131165702;
        public static int _526sdp = 2131165703;
        public static int _527sdp = 2131165704;
        public static int _528sdp = 2131165705;
        public static int _529sdp = 2131165706;
        public static int _52sdp = 2131165707;
        public static int _530sdp = 2131165709;
        public static int _531sdp = 2131165710;
        public static int _532sdp = 2131165711;
        public static int _533sdp = 2131165712;
        public static int _534sdp = 2131165713;
        public static int _535sdp = 2131165714;
        public static int _536sdp = 2131165715;
        public static int _537sdp = 2131165716;
        public static int _538sdp = 2131165717;
        public static int _539sdp = 2131165718;
        public static int _53sdp = 2131165719;
        public static int _540sdp = 2131165721;
        public static int _541sdp = 2131165722;
        public static int _542sdp = 2131165723;
        public static int _543sdp = 2131165724;
        public static int _544sdp = 2131165725;
        public static int _545sdp = 2131165726;
        public static int _546sdp = 2131165727;
        public static int _547sdp = 2131165728;
        public static int _548sdp = 2131165729;
        public static int _549sdp = 2131165730;
        public static int _54sdp = 2131165731;
        public static int _550sdp = 2131165733;
        public static int _551sdp = 2131165734;
        public static int _552sdp = 2131165735;
        public static int _553sdp = 2131165736;
        public static int _554sdp = 2131165737;
        public static int _555sdp = 2131165738;
        public static int _556sdp = 2131165739;
        public static int _557sdp = 2131165740;
        public static int _558sdp = 2131165741;
        public static int _559sdp = 2131165742;
        public static int _55sdp = 2131165743;
        public static int _560sdp = 2131165745;
        public static int _561sdp = 2131165746;
        public static int _562sdp = 2131165747;
        public static int _563sdp = 2131165748;
        public static int _564sdp = 2131165749;
        public static int _565sdp = 2131165750;
        public static int _566sdp = 2131165751;
        public static int _567sdp = 2131165752;
        public static int _568sdp = 2131165753;
        public static int _569sdp = 2131165754;
        public static int _56sdp = 2131165755;
        public static int _570sdp = 2131165757;
        public static int _571sdp = 2131165758;
        public static int _572sdp = 2131165759;
        public static int _573sdp = 2131165760;
        public static int _574sdp = 2131165761;
        public static int _575sdp = 2131165762;
        public static int _576sdp = 2131165763;
        public static int _577sdp = 2131165764;
        public static int _578sdp = 2131165765;
        public static int _579sdp = 2131165766;
        public static int _57sdp = 2131165767;
        public static int _580sdp = 2131165769;
        public static int _581sdp = 2131165770;
        public static int _582sdp = 2131165771;
        public static int _583sdp = 2131165772;
        public static int _584sdp = 2131165773;
        public static int _585sdp = 2131165774;
        public static int _586sdp = 2131165775;
        public static int _587sdp = 2131165776;
        public static int _588sdp = 2131165777;
        public static int _589sdp = 2131165778;
        public static int _58sdp = 2131165779;
        public static int _590sdp = 2131165781;
        public static int _591sdp = 2131165782;
        public static int _592sdp = 2131165783;
        public static int _593sdp = 2131165784;
        public static int _594sdp = 2131165785;
        public static int _595sdp = 2131165786;
        public static int _596sdp = 2131165787;
        public static int _597sdp = 2131165788;
        public static int _598sdp = 2131165789;
        public static int _599sdp = 2131165790;
        public static int _59sdp = 2131165791;
        public static int _5sdp = 2131165793;
        /**
         * The largest number among the size names, which run from _1sdp up to this one. It sorts
         * ahead of _60sdp for the same reason _100sdp sorts ahead of _10sdp. The highest value in
         * the group belongs to margin_24_dp (2131165884), not to _600sdp (2131165795).
         */
        public static int _600sdp = 2131165795;
        /**
         * From here down to _9sdp the values step by two, for example 2131165796, 2131165798 and
         * 2131165800 for _60sdp, _61sdp and _62sdp. Earlier neighbours such as _101sdp and _102sdp
         * differ by one, so a fixed stride cannot be assumed anywhere in this group.
         */
        public static int _60sdp = 2131165796;
        public static int _61sdp = 2131165798;
        public static int _62sdp = 2131165800;
        public static int _63sdp = 2131165802;
        public static int _64sdp = 2131165804;
        public static int _65sdp = 2131165806;
        public static int _66sdp = 2131165808;
        public static int _67sdp = 2131165810;
        public static int _68sdp = 2131165812;
        public static int _69sdp = 2131165814;
        public static int _6sdp = 2131165816;
        public static int _70sdp = 2131165818;
        public static int _71sdp = 2131165820;
        public static int _72sdp = 2131165822;
        public static int _73sdp = 2131165824;
        public static int _74sdp = 2131165826;
        public static int _75sdp = 2131165828;
        public static int _76sdp = 2131165830;
        public static int _77sdp = 2131165832;
        public static int _78sdp = 2131165834;
        public static int _79sdp = 2131165836;
        public static int _7sdp = 2131165838;
        public static int _80sdp = 2131165840;
        public static int _81sdp = 2131165842;
        public static int _82sdp = 2131165844;
        public static int _83sdp = 2131165846;
        public static int _84sdp = 2131165848;
        public static int _85sdp = 2131165850;
        public static int _86sdp = 2131165852;
        public static int _87sdp = 2131165854;
        public static int _88sdp = 2131165856;
        public static int _89sdp = 2131165858;
        public static int _8sdp = 2131165860;
        public static int _90sdp = 2131165862;
        public static int _91sdp = 2131165864;
        public static int _92sdp = 2131165866;
        public static int _93sdp = 2131165868;
        public static int _94sdp = 2131165870;
        public static int _95sdp = 2131165872;
        public static int _96sdp = 2131165874;
        public static int _97sdp = 2131165876;
        public static int _98sdp = 2131165878;
        public static int _99sdp = 2131165880;
        public static int _9sdp = 2131165882;
        /**
         * Sorted after every _<n>sdp name because '_' precedes the lowercase 'm'. margin_10
         * (2131165883) and _10sdp (2131165195) are separate handles with different values, as are
         * margin_24_dp and _24sdp, so replacing one with the other changes which resource a
         * reference points to.
         */
        public static int margin_10 = 2131165883;
        public static int margin_24_dp = 2131165884;

        private dimen() {}
    }

    /**
     * Drawable handles, with values from 2131231025 at ads_icon_cus to 2131231925 at
     * ic_ratio_9_16. Values mostly rise in listing order but not everywhere, as the ic_free,
     * ic_origin and ic_ratio_ entries show, so the position of a name in the listing is no guide
     * to its number.
     */
    public static final class drawable {
        public static int ads_icon_cus = 2131231025;
        public static int ar = 2131231026;
        public static int artwork = 2131231027;
        public static int background_button_gradient = 2131231031;
        public static int background_cast_main = 2131231032;
        public static int background_chip = 2131231033;
        public static int background_circle = 2131231034;
        public static int background_circle_white = 2131231035;
        public static int background_control_cast = 2131231036;
        public static int background_dialog_cast = 2131231037;
        public static int background_dialog_cast_10 = 2131231038;
        public static int background_dialog_cast_16 = 2131231039;
        public static int background_gift = 2131231040;
        public static int background_gift_content = 2131231041;
        public static int background_item_category = 2131231042;
        public static int background_main = 2131231043;
        public static int background_radius_white_20 = 2131231045;
        public static int background_sale = 2131231046;
        public static int background_search_view = 2131231047;
        public static int bg_ads_full = 2131231049;
        public static int bg_ads_home = 2131231050;
        public static int bg_border_btn_cancel = 2131231051;
        public static int bg_border_button_continue = 2131231052;
        public static int bg_btn_per = 2131231054;
        public static int bg_btn_tvbrand_no_choose = 2131231055;
        public static int bg_cast = 2131231057;
        public static int bg_connent_tv = 2131231058;
        public static int bg_dialig_permission = 2131231060;
        public static int bg_exit = 2131231062;
        public static int bg_item_home = 2131231066;
        public static int bg_item_permission = 2131231067;
        public static int bg_item_permission_home = 2131231068;
        public static int bg_item_uninstall = 2131231069;
        public static int bg_item_video = 2131231070;
        public static int bg_language_selected = 2131231071;
        public static int bg_language_unselect = 2131231072;
        public static int bg_native = 2131231073;
        public static int bg_native_lang = 2131231075;
        public static int bg_no_playlist = 2131231076;
        public static int bg_screen = 2131231077;
        public static int bg_search = 2131231078;
        public static int bg_select_button = 2131231079;
        public static int bg_select_sub = 2131231080;
        public static int bg_splash = 2131231081;
        public static int bg_start_free = 2131231082;
        public static int bg_still_uninstall = 2131231083;
        public static int bg_sub = 2131231084;
        public static int bg_unselect_button = 2131231085;
        public static int bg_unselect_sub = 2131231086;
        public static int bg_yes = 2131231088;
        public static int border_native = 2131231090;
        /**
         * The brand_ drawables run from here to brand_vizio in name order, with values rising by
         * exactly one at each step, 2131231092 through 2131231119. In this stretch, unlike the
         * group as a whole, listing order and value order agree.
         */
        public static int brand_android_tv = 2131231092;
        public static int brand_asus = 2131231093;
        public static int brand_bbk = 2131231094;
        public static int brand_comcast = 2131231095;
        public static int brand_dexp = 2131231096;
        public static int brand_element = 2131231097;
        public static int brand_firetv = 2131231098;
        public static int brand_fujitsu = 2131231099;
        public static int brand_hisense = 2131231100;
        public static int brand_hitachi = 2131231101;
        public static int brand_insignia = 2131231102;
        public static int brand_lg = 2131231103;
        public static int brand_orther = 2131231104;
        public static int brand_panasonic = 2131231105;
        public static int brand_philco = 2131231106;
        public static int brand_philips = 2131231107;
        public static int brand_rca = 2131231108;
        public static int brand_roku = 2131231109;
        public static int brand_samsung = 2131231110;
        public static int brand_sanyo = 2131231111;
        public static int brand_sharp = 2131231112;
        public static int brand_sony = 2131231113;
        public static int brand_tcl = 2131231114;
        public static int brand_tenlefunken = 2131231115;
        public static int brand_toshiba = 2131231116;
        public static int brand_veon = 2131231117;
        public static int brand_vestel = 2131231118;
        public static int brand_vizio = 2131231119;
        public static int btn_background = 2131231120;
        public static int btn_negative = 2131231126;
        public static int btn_positive = 2131231127;
        public static int button_background = 2131231132;
        public static int button_receiver_background = 2131231134;
        public static int check_tv_brand = 2131231191;
        public static int check_tv_brand_normal = 2131231192;
        public static int checkbox_circle_selector = 2131231193;
        public static int click_ic_title = 2131231194;
        public static int click_item_file = 2131231195;
        public static int click_item_menu = 2131231196;
        public static int common_native_ad_button = 2131231239;
        public static int common_native_ad_shape = 2131231240;
        public static int common_native_ad_text = 2131231241;
        public static int control_background = 2131231242;
        public static int cover = 2131231243;
        public static int custom_bg_enter_cast = 2131231244;
        public static int custom_bg_item_menu = 2131231245;
        public static int drawable_checkbox = 2131231253;
        public static int drop_shadow_rate_0 = 2131231254;
        public static int emoji_lovely = 2131231255;
        public static int emoji_smile = 2131231256;
        public static int es = 2131231257;
        public static int fr = 2131231261;
        public static int gf_splash = 2131231262;
        public static int got_it = 2131231265;
        public static int hi = 2131231266;
        public static int ic_ad_sub = 2131231267;
        public static int ic_add = 2131231268;
        public static int ic_add_favorite = 2131231269;
        public static int ic_add_queu_playlist = 2131231271;
        public static int ic_arrange_grid = 2131231273;
        public static int ic_arrange_liner = 2131231274;
        public static int ic_arrow_right = 2131231277;
        public static int ic_audio = 2131231278;
        public static int ic_audio_main = 2131231279;
        public static int ic_back = 2131231282;
        public static int ic_backward_15_seconds = 2131231283;
        public static int ic_baseline_check_24 = 2131231302;
        public static int ic_best_offer = 2131231305;
        public static int ic_bg_cast = 2131231306;
        public static int ic_bg_enter_cast = 2131231307;
        public static int ic_bg_enter_cast_test = 2131231308;
        public static int ic_bg_free_sub = 2131231309;
        public static int ic_bi_star_fill = 2131231310;
        public static int ic_bookmark = 2131231311;
        public static int ic_cast_controller = 2131231318;
        public static int ic_cast_gradient = 2131231319;
        public static int ic_cast_play = 2131231320;
        public static int ic_cast_shortcut = 2131231321;
        public static int ic_cast_stop = 2131231322;
        public static int ic_cast_sub = 2131231323;
        public static int ic_cast_tv = 2131231324;
        public static int ic_check = 2131231325;
        public static int ic_checkbox_checked = 2131231326;
        public static int ic_checkbox_unchecked = 2131231327;
        public static int ic_chorme_cast = 2131231330;
        public static int ic_clone_sub = 2131231333;
        public static int ic_close = 2131231334;
        public static int ic_close_round = 2131231336;
        public static int ic_close_sub = 2131231337;
        public static int ic_copy = 2131231339;
        public static int ic_cup_sub = 2131231340;
        public static int ic_delete = 2131231341;
        public static int ic_device = 2131231342;
        public static int ic_diamante = 2131231345;
        public static int ic_done = 2131231348;
        public static int ic_dot_dot_dot_connected = 2131231349;
        public static int ic_dot_dot_dot_disconnected = 2131231350;
        public static int ic_dot_not_select = 2131231351;
        public static int ic_dot_selected = 2131231352;
        public static int ic_down = 2131231353;
        public static int ic_driver_main = 2131231354;
        public static int ic_enter_cast = 2131231357;
        public static int ic_enter_router = 2131231358;
        public static int ic_error_permission = 2131231359;
        public static int ic_exit = 2131231361;
        public static int ic_favorite = 2131231363;
        public static int ic_favorite_menu = 2131231364;
        public static int ic_folder_playlist = 2131231368;
        /**
         * Placed by name between ic_folder_playlist and ic_func_cast, but its value, 2131231913,
         * is far above theirs (2131231368 and 2131231369) and above vn, the last entry in the
         * listing. In this group, where a name appears says nothing about the size of its number.
         */
        public static int ic_free = 2131231913;
        public static int ic_func_cast = 2131231369;
        public static int ic_func_delete = 2131231370;
        public static int ic_func_favorite = 2131231371;
        public static int ic_func_play = 2131231372;
        public static int ic_func_playlist = 2131231373;
        public static int ic_group_33476 = 2131231374;
        public static int ic_help = 2131231407;
        public static int ic_help_round = 2131231408;
        public static int ic_history = 2131231409;
        public static int ic_home_cast = 2131231411;
        public static int ic_home_screen = 2131231412;
        public static int ic_icon_rate = 2131231414;
        public static int ic_image_mirroring = 2131231415;
        public static int ic_image_online = 2131231416;
        public static int ic_image_song = 2131231417;
        public static int ic_images = 2131231418;
        public static int ic_img_permission = 2131231419;
        public static int ic_intro = 2131231421;
        public static int ic_language = 2131231423;
        public static int ic_launcher_background = 2131231424;
        /**
         * The mipmap group also declares ic_launcher_foreground, with value 2131755009 against
         * 2131231425 here. They are separate handles, and the qualifying class decides which one a
         * reference gets.
         */
        public static int ic_launcher_foreground = 2131231425;
        public static int ic_launcher_sp = 2131231426;
        public static int ic_logos_google_drive = 2131231427;
        public static int ic_menu = 2131231438;
        public static int ic_mirroning_shortcut = 2131231440;
        public static int ic_mirror = 2131231441;
        public static int ic_mirror_2 = 2131231442;
        public static int ic_mirror_cast_main = 2131231443;
        public static int ic_mirror_main = 2131231444;
        public static int ic_mirror_tv_sub = 2131231445;
        public static int ic_mirror_web_sub = 2131231446;
        public static int ic_more = 2131231447;
        public static int ic_moreapp = 2131231448;
        public static int ic_music_cast = 2131231584;
        public static int ic_mute = 2131231586;
        public static int ic_next = 2131231587;
        public static int ic_next_2 = 2131231588;
        public static int ic_nextward_15_seconds = 2131231589;
        public static int ic_notification_small = 2131231593;
        /**
         * Value 2131231914, one above ic_free, placed by name between ic_notification_small
         * (2131231593) and ic_pause (2131231594). Like ic_free, it breaks the otherwise rising
         * value order of the listing.
         */
        public static int ic_origin = 2131231914;
        public static int ic_pause = 2131231594;
        public static int ic_pause_cast = 2131231595;
        public static int ic_phone_connected = 2131231597;
        public static int ic_phone_disconnected = 2131231598;
        public static int ic_play = 2131231600;
        public static int ic_play_cast = 2131231601;
        public static int ic_play_list = 2131231602;
        public static int ic_playlist_2 = 2131231603;
        public static int ic_policy = 2131231605;
        public static int ic_premium = 2131231607;
        public static int ic_premium_not_bg = 2131231608;
        public static int ic_previous = 2131231609;
        public static int ic_question = 2131231610;
        public static int ic_queue = 2131231611;
        public static int ic_queue_phone = 2131231612;
        public static int ic_rate = 2131231613;
        /**
         * The eleven ic_ratio_ drawables hold 2131231915 to 2131231925 consecutively and in
         * listing order, directly after ic_origin. The string group has eleven ratio_ names as
         * well, but the two lists of suffixes are not identical.
         */
        public static int ic_ratio_2_1 = 2131231915;
        public static int ic_ratio_2_3 = 2131231916;
        public static int ic_ratio_3_1 = 2131231917;
        public static int ic_ratio_3_2 = 2131231918;
        public static int ic_ratio_3_4 = 2131231919;
        /**
         * The string group has no ratio_43_1; its nearest name is ratio_4_3, so code that pairs
         * drawable and string names by suffix will not find a partner for this one. It sorts
         * before ic_ratio_4_5 because '3' precedes '_'.
         */
        public static int ic_ratio_43_1 = 2131231920;
        public static int ic_ratio_4_5 = 2131231921;
        public static int ic_ratio_5_4 = 2131231922;
        public static int ic_ratio_7_4 = 2131231923;
        public static int ic_ratio_8_11 = 2131231924;
        public static int ic_ratio_9_16 = 2131231925;
        public static int ic_recent_video = 2131231614;
        public static int ic_repeat = 2131231616;
        public static int ic_repeat_mode = 2131231617;
        public static int ic_repeat_mode_phone = 2131231618;
        public static int ic_repeatone = 2131231619;
        public static int ic_repeatone_mode = 2131231620;
        public static int ic_rescan = 2131231621;
        public static int ic_rescan_no_bg = 2131231622;
        public static int ic_search = 2131231623;
        public static int ic_search_black = 2131231624;
        public static int ic_seekbar_controller = 2131231626;
        public static int ic_select_language = 2131231627;
        public static int ic_select_language_2 = 2131231628;
        public static int ic_setting = 2131231629;
        public static int ic_shuffle = 2131231631;
        public static int ic_shuffle_mode = 2131231632;
        public static int ic_sound = 2131231633;
        public static int ic_stop_cast = 2131231642;
        public static int ic_sub_done = 2131231643;
        public static int ic_success_per = 2131231644;
        public static int ic_tap_drawer = 2131231645;
        public static int ic_tick = 2131231647;
        public static int ic_top_sub = 2131231648;
        public static int ic_tv_connected = 2131231649;
        public static int ic_tv_disconnected = 2131231650;
        public static int ic_un_select_language = 2131231653;
        public static int ic_uninstall = 2131231655;
        public static int ic_uninstall_shortcut = 2131231656;
        public static int ic_unlimiter_sub = 2131231657;
        public static int ic_unper = 2131231658;
        public static int ic_up = 2131231659;
        public static int ic_video = 2131231661;
        public static int ic_volumehigh = 2131231671;
        public static int ic_web_back = 2131231672;
        public static int ic_web_cast = 2131231673;
        public static int ic_web_forward = 2131231674;
        public static int ic_web_home = 2131231675;
        public static int ic_web_media = 2131231676;
        public static int ic_web_reload = 2131231677;
        public static int ic_welcome = 2131231678;
        public static int ic_wifi = 2131231679;
        public static int ic_wifi_bigger = 2131231680;
        public static int ic_wifi_connected = 2131231681;
        public static int ic_wifi_disconnected = 2131231682;
        public static int ic_wifi_off = 2131231683;
        public static int ic_youtobe = 2131231685;
        public static int ic_youtube_main = 2131231686;
        /**
         * A drawable field whose name is id. Within this nested class, Java resolves the simple
         * name id to this int field in preference to the sibling class id, so code written inside
         * drawable must spell that class as ResourceIds.id.
         */
        public static int id = 2131231688;
        public static int image_gift_box = 2131231689;
        public static int image_mirroring = 2131231690;
        public static int image_remove_ads = 2131231692;
        public static int img_bangladesh = 2131231693;
        public static int img_china = 2131231694;
        public static int img_dialog_notifi = 2131231695;
        public static int img_germany = 2131231696;
        public static int img_no_device = 2131231697;
        public static int img_portuguese = 2131231698;
        public static int img_portuguese_brazil = 2131231699;
        public static int intro1 = 2131231701;
        public static int intro2 = 2131231702;
        public static int intro2_noads = 2131231703;
        public static int intro3 = 2131231704;
        public static int intro4 = 2131231705;
        public static int intro4_noads = 2131231706;
        public static int jp = 2131231707;
        public static int kr = 2131231708;
        public static int line_editext = 2131231709;
        public static int popup_menu_bg = 2131231824;
        public static int progress_bar_custom = 2131231826;
        public static int pt = 2131231827;
        public static int radius_dialog_10 = 2131231869;
        public static int radius_dialog_16 = 2131231870;
        public static int radius_dialog_20 = 2131231871;
        public static int radius_dialog_20_cast_main = 2131231872;
        public static int rating_0 = 2131231873;
        public static int rating_1 = 2131231874;
        public static int rating_2 = 2131231875;
        public static int rating_3 = 2131231876;
        public static int rating_4 = 2131231877;
        public static int rating_5 = 2131231878;
        public static int ru = 2131231880;
        public static int sa = 2131231881;
        public static int seekbar_drawable_progress = 2131231882;
        public static int selected_image_cast = 2131231883;
        public static int shadow = 2131231884;
        public static int star_here = 2131231888;
        public static int star_plus = 2131231889;
        public static int state_radio_language = 2131231891;
        public static int state_radio_language_seleact = 2131231892;
        public static int str_lang = 2131231893;
        public static int stroke_item_sub = 2131231894;
        public static int stroke_item_sub2 = 2131231895;
        public static int sub_view_item = 2131231896;
        public static int thumb_seekbar_volume = 2131231898;
        public static int tr = 2131231901;
        public static int tutorial_cast_to_tv = 2131231902;
        public static int tutorial_choose_feature = 2131231903;
        public static int tutorial_mirroring_successful = 2131231904;
        public static int tutorial_mirroring_video = 2131231905;
        public static int tutorial_screen_mirroring = 2131231906;
        public static int tutorial_select_device = 2131231907;
        public static int tutorial_start_mirroring = 2131231908;
        public static int tutorial_wifi = 2131231909;
        public static int tv = 2131231910;
        public static int us = 2131231911;
        /**
         * Last by name, yet at 2131231912 it is not the highest value in the group: ic_free,
         * ic_origin and the ic_ratio_ run hold 2131231913 to 2131231925.
         */
        public static int vn = 2131231912;

        private drawable() {}
    }

    /**
     * Font handles, rising in listing order from 2131296260 to 2131296285 with two gaps:
     * inter_semibold (2131296262) is followed by oxygen_bold (2131296264), and roboto_regular
     * (2131296273) by svn_gilroy_bold (2131296279).
     */
    public static final class font {
        public static int inter_bold = 2131296260;
        public static int inter_regular = 2131296261;
        public static int inter_semibold = 2131296262;
        public static int oxygen_bold = 2131296264;
        public static int oxygen_regular = 2131296265;
        public static int poppins_bold = 2131296266;
        public static int poppins_light = 2131296267;
        public static int poppins_medium = 2131296268;
        public static int poppins_regular = 2131296269;
        public static int poppins_semi_bold = 2131296270;
        public static int roboto_bold = 2131296271;
        public static int roboto_medium = 2131296272;
        public static int roboto_regular = 2131296273;
        public static int svn_gilroy_bold = 2131296279;
        public static int svn_gilroy_light = 2131296280;
        public static int svn_gilroy_regular = 2131296281;
        /**
         * Sorted after svn_gilroy_regular because the names already differ at their fifth
         * character, 's' against 'g', before any weight suffix is compared. Scanning the
         * svn_gilroy_ entries for a medium weight will not reach this one.
         */
        public static int svn_silroy_medium = 2131296282;
        public static int worksans_black = 2131296283;
        public static int worksans_extrabold = 2131296284;
        public static int worksans_semibold = 2131296285;

        private font() {}
    }

    /**
     * View id handles. Five fields, content, image, info, layout and title, take their values from
     * R.id when this class initializes; every other field is a literal between 2131361885 at
     * ad_advertiser and 2131362996 at you_tobe, listed in rising order.
     */
    public static final class id {
        public static int ad_advertiser = 2131361885;
        public static int ad_app_icon = 2131361886;
        public static int ad_body = 2131361889;
        public static int ad_call_to_action = 2131361890;
        public static int ad_headline = 2131361893;
        public static int ad_media = 2131361897;
        public static int ad_unit_content = 2131361900;
        public static int ads_view = 2131361904;
        public static int animation_tag = 2131361914;
        public static int audios = 2131361921;
        public static int banner_all = 2131361930;
        public static int bg_selected = 2131361937;
        public static int bottom_layout = 2131361943;
        public static int btnCancel = 2131361957;
        public static int btnClose = 2131361958;
        public static int btnContinue = 2131361959;
        public static int btnLater = 2131361961;
        public static int btnNext = 2131361962;
        public static int btnNotification = 2131361963;
        public static int btnRate = 2131361965;
        public static int btnStart = 2131361966;
        public static int btnStorage = 2131361967;
        public static int btnTryAgain = 2131361968;
        public static int btn_buy_now = 2131361969;
        public static int btn_cancel = 2131361970;
        public static int btn_candle = 2131361971;
        public static int btn_dont_uninstall = 2131361974;
        public static int btn_no = 2131361976;
        public static int btn_policy = 2131361978;
        public static int btn_receive = 2131361979;
        public static int btn_start = 2131361980;
        public static int btn_start2 = 2131361981;
        public static int btn_submit = 2131361982;
        public static int btn_term = 2131361983;
        public static int btn_uninstall = 2131361984;
        public static int btn_yes = 2131361985;
        public static int button_back = 2131361993;
        public static int button_browser = 2131361994;
        public static int button_clear = 2131361995;
        public static int button_forward = 2131361996;
        public static int button_good = 2131361997;
        public static int button_got_it = 2131361998;
        public static int button_home = 2131361999;
        public static int button_list_video = 2131362001;
        public static int button_not_really = 2131362003;
        public static int button_ok = 2131362004;
        public static int button_reload = 2131362007;
        public static int button_smart_tv = 2131362009;
        public static int button_start = 2131362010;
        public static int card_icon = 2131362016;
        public static int card_top = 2131362017;
        public static int card_view = 2131362018;
        public static int cardview = 2131362019;
        public static int cast_func = 2131362033;
        public static int casting = 2131362036;
        public static int category_layout = 2131362037;
        public static int cboxOther = 2131362039;
        public static int checkBoxDifficult = 2131362048;
        public static int container = 2131362078;
        /**
         * Assigned from R.id.content rather than from a literal, so its number is whatever that
         * field holds at the moment this nested class initializes. A later change to that source
         * does not flow into this field, because the value is copied once.
         */
        public static int content = R.id.content;
        public static int content_layout = 2131362083;
        public static int control_layout = 2131362086;
        public static int creenRating = 2131362092;
        public static int cricle_1 = 2131362093;
        public static int cricle_2 = 2131362094;
        public static int cricle_3 = 2131362095;
        public static int cricle_4 = 2131362096;
        public static int crv_top = 2131362098;
        public static int ctr_cast = 2131362100;
        public static int ctr_connect_tv = 2131362101;
        public static int ctr_history = 2131362102;
        public static int ctr_mirror = 2131362103;
        public static int ctr_search = 2131362104;
        public static int ctr_toolbar = 2131362105;
        public static int description = 2131362119;
        public static int dot_1 = 2131362136;
        public static int drive = 2131362145;
        public static int editFeedback = 2131362156;
        public static int edtOther = 2131362161;
        public static int edt_cast_from = 2131362162;
        public static int edt_cast_to = 2131362163;
        public static int edt_name = 2131362165;
        public static int edt_other_helpful = 2131362166;
        public static int edt_search = 2131362167;
        public static int edt_url = 2131362168;
        public static int enter_cast_layout = 2131362179;
        public static int file_image = 2131362186;
        public static int flPopupCloseAppAds = 2131362198;
        public static int flPopupCloseAppRoot = 2131362199;
        public static int fr_ads = 2131362205;
        public static int fr_native_ads = 2131362206;
        public static int func_add_to_favorite = 2131362210;
        public static int func_add_to_playlist = 2131362211;
        public static int func_cast = 2131362212;
        public static int func_delete = 2131362213;
        public static int func_delete_from_playlist = 2131362214;
        public static int func_delete_from_recent = 2131362215;
        public static int func_play_on_phone = 2131362216;
        /**
         * drawable.gf_splash also exists, with value 2131231262, while this view id is 2131362217.
         * They are different handles despite the shared name, so moving a reference between groups
         * without changing the class name changes what it refers to.
         */
        public static int gf_splash = 2131362217;
        public static int guideline1 = 2131362234;
        public static int guideline2 = 2131362235;
        public static int guideline3 = 2131362236;
        public static int ic_1 = 2131362247;
        public static int ic_2 = 2131362248;
        public static int ic_3 = 2131362249;
        public static int ic_4 = 2131362250;
        public static int ic_5 = 2131362251;
        public static int ic_audio = 2131362252;
        public static int ic_back = 2131362253;
        public static int ic_bookmark = 2131362254;
        public static int ic_cast = 2131362255;
        public static int ic_casting = 2131362256;
        public static int ic_dot_2 = 2131362257;
        public static int ic_down = 2131362258;
        public static int ic_fast_forward = 2131362259;
        public static int ic_favorite = 2131362260;
        public static int ic_help = 2131362261;
        public static int ic_icon = 2131362262;
        public static int ic_image = 2131362263;
        public static int ic_item = 2131362264;
        public static int ic_menu = 2131362265;
        public static int ic_mirror = 2131362266;
        public static int ic_mode = 2131362267;
        public static int ic_more_app = 2131362268;
        public static int ic_mute = 2131362269;
        public static int ic_next = 2131362270;
        public static int ic_order_layout = 2131362271;
        public static int ic_phone = 2131362272;
        public static int ic_play = 2131362273;
        public static int ic_play_cast = 2131362274;
        public static int ic_play_list = 2131362275;
        public static int ic_premium = 2131362276;
        public static int ic_previous = 2131362277;
        public static int ic_queue = 2131362278;
        public static int ic_queue_phone = 2131362279;
        public static int ic_rate = 2131362280;
        public static int ic_recent_video = 2131362281;
        public static int ic_rescan = 2131362282;
        public static int ic_rewind = 2131362283;
        public static int ic_router = 2131362284;
        public static int ic_setting = 2131362285;
        public static int ic_stop = 2131362286;
        public static int ic_thumb = 2131362287;
        public static int ic_tutorial = 2131362288;
        public static int ic_tv = 2131362289;
        public static int ic_up = 2131362290;
        public static int ic_volume = 2131362291;
        public static int ic_wifi = 2131362292;
        public static int ic_wifi_check = 2131362293;
        /**
         * Also copied from R.id, so its value cannot be checked against the surrounding literals;
         * its place in the listing follows the name image alone, between ic_wifi_check and
         * imageView.
         */
        public static int image = R.id.image;
        public static int imageView = 2131362312;
        public static int image_background = 2131362313;
        public static int image_online = 2131362314;
        public static int images = 2131362316;
        public static int imgIcon = 2131362317;
        public static int img_1 = 2131362319;
        public static int img_2 = 2131362320;
        public static int img_3 = 2131362321;
        public static int img_back = 2131362322;
        public static int img_brand = 2131362323;
        public static int img_file_cast = 2131362324;
        public static int img_intro = 2131362325;
        /**
         * Same pattern as content and image: the value comes from R.id.info at initialization.
         * Reassigning ResourceIds.id.info afterwards changes only this field, not R.id.info,
         * because assigning a static field never writes back to the field it was first copied
         * from.
         */
        public static int info = R.id.info;
        public static int ip_view = 2131362334;
        public static int isCheck = 2131362335;
        public static int ivBackground = 2131362338;
        public static int iv_back = 2131362340;
        public static int iv_cast = 2131362341;
        public static int iv_casting = 2131362342;
        public static int iv_clean = 2131362343;
        public static int iv_clean_search = 2131362344;
        public static int iv_close = 2131362345;
        public static int iv_create_playlist = 2131362346;
        public static int iv_dir_cover = 2131362347;
        public static int iv_done = 2131362348;
        public static int iv_emoji = 2131362350;
        public static int iv_exit = 2131362351;
        public static int iv_flag = 2131362353;
        public static int iv_icon = 2131362354;
        public static int iv_mirror = 2131362357;
        public static int iv_mirror_2 = 2131362358;
        public static int iv_mirror_3 = 2131362359;
        public static int iv_more = 2131362360;
        public static int iv_next = 2131362361;
        public static int iv_no_file = 2131362362;
        public static int iv_no_playlist = 2131362363;
        public static int iv_photo = 2131362364;
        public static int iv_search = 2131362366;
        public static int iv_tick_audio = 2131362369;
        public static int iv_tick_per = 2131362370;
        public static int iv_tick_per_notifi = 2131362371;
        public static int iv_video = 2131362373;
        public static int lavLanguageTab = 2131362378;
        /**
         * Copied from R.id.layout. Because id now has a field called layout, inside this nested
         * class the simple name layout denotes this int and hides the sibling class layout, which
         * code written here has to spell as ResourceIds.layout.
         */
        public static int layout = R.id.layout;
        public static int layout_ads = 2131362381;
        public static int layout_bookmark = 2131362383;
        public static int layout_content = 2131362384;
        public static int layout_control = 2131362385;
        public static int layout_favorite = 2131362386;
        public static int layout_file = 2131362387;
        public static int layout_header = 2131362388;
        public static int layout_help = 2131362389;
        public static int layout_image = 2131362390;
        public static int layout_image_music = 2131362391;
        public static int layout_load_ads = 2131362392;
        public static int layout_mirror = 2131362393;
        public static int layout_mode = 2131362394;
        public static int layout_more_app = 2131362395;
        public static int layout_mute = 2131362396;
        public static int layout_playlist = 2131362397;
        public static int layout_premium = 2131362398;
        public static int layout_queue = 2131362399;
        public static int layout_rate = 2131362400;
        public static int layout_reason_1 = 2131362401;
        public static int layout_reason_2 = 2131362402;
        public static int layout_recent = 2131362403;
        public static int layout_scanning = 2131362404;
        public static int layout_setting = 2131362405;
        public static int layout_stop = 2131362406;
        public static int layout_title = 2131362407;
        public static int layout_volume = 2131362408;
        public static int lineBottom = 2131362416;
        public static int llBot = 2131362423;
        public static int ll_cricle = 2131362426;
        public static int ll_free_trial = 2131362427;
        public static int ll_permiss = 2131362430;
        public static int ll_resolution = 2131362431;
        public static int ll_year = 2131362434;
        public static int ln_banner = 2131362435;
        public static int load_file = 2131362436;
        public static int main = 2131362442;
        public static int menu_delete = 2131362474;
        public static int menu_play_all = 2131362477;
        public static int menu_remove_from_playlist = 2131362478;
        public static int menu_remove_recent = 2131362479;
        public static int menu_rename = 2131362480;
        /**
         * name, name_cast, name_device, name_device_2 and name_device_3 hold the consecutive
         * values 2131362579 to 2131362583. The numeric suffixes are part of the names and have no
         * arithmetic relation to those values.
         */
        public static int name = 2131362579;
        public static int name_cast = 2131362580;
        public static int name_device = 2131362581;
        public static int name_device_2 = 2131362582;
        public static int name_device_3 = 2131362583;
        public static int native_ads = 2131362588;
        public static int note = 2131362609;
        public static int price_lifetime = 2131362658;
        public static int price_month = 2131362659;
        public static int price_year = 2131362660;
        public static int progressBar = 2131362662;
        public static int rate_layout = 2131362669;
        public static int rcl_router = 2131362671;
        public static int rcv_data = 2131362674;
        public static int rcv_devices = 2131362675;
        public static int rcv_item = 2131362678;
        public static int rcv_photo = 2131362679;
        public static int rcv_queue_image = 2131362680;
        public static int rcv_tv_brand = 2131362682;
        public static int rd_checked = 2131362683;
        public static int rlBottom = 2131362699;
        public static int rlView = 2131362700;
        public static int rl_allow = 2131362701;
        public static int rl_audio = 2131362702;
        public static int rl_bottom = 2131362703;
        public static int rl_lifetime = 2131362704;
        public static int rl_main = 2131362705;
        public static int rl_month = 2131362706;
        public static int rl_native = 2131362707;
        public static int rl_no_device = 2131362708;
        public static int rl_no_device_full_ads = 2131362709;
        public static int rl_notifi = 2131362710;
        public static int rl_year = 2131362711;
        public static int rtb = 2131362715;
        public static int scanning_1 = 2131362721;
        public static int scanning_2 = 2131362722;
        public static int seekbar_controller = 2131362743;
        public static int shimmer = 2131362751;
        public static int text_cast_1 = 2131362837;
        public static int text_cast_2 = 2131362838;
        public static int text_cast_3 = 2131362839;
        public static int text_cast_4 = 2131362840;
        public static int textbest = 2131362845;
        /**
         * The last of the fields taken from R.id; each of them keeps the name of its source field,
         * and that shared name is the only link between the two in this class.
         */
        public static int title = R.id.title;
        public static int title_choose_tv_brand = 2131362856;
        public static int tvContent = 2131362882;
        public static int tvPopupCloseAppNo = 2131362883;
        public static int tvPopupCloseAppTitle = 2131362884;
        public static int tvPopupCloseAppYes = 2131362885;
        public static int tvProgress = 2131362886;
        public static int tvTitle = 2131362887;
        public static int tv_add_favorite = 2131362888;
        public static int tv_allow = 2131362889;
        public static int tv_brand = 2131362890;
        public static int tv_cancel = 2131362891;
        public static int tv_content = 2131362892;
        public static int tv_content_per = 2131362893;
        public static int tv_cost = 2131362894;
        public static int tv_count = 2131362895;
        public static int tv_create_playlist = 2131362897;
        public static int tv_des = 2131362898;
        public static int tv_description = 2131362899;
        public static int tv_dir_count = 2131362901;
        public static int tv_dir_name = 2131362902;
        public static int tv_file_name = 2131362904;
        public static int tv_file_type = 2131362905;
        public static int tv_free_trial = 2131362906;
        public static int tv_grant = 2131362907;
        public static int tv_header = 2131362908;
        public static int tv_info = 2131362909;
        public static int tv_ip = 2131362910;
        public static int tv_language = 2131362911;
        public static int tv_load = 2131362912;
        public static int tv_name = 2131362914;
        public static int tv_ok = 2131362916;
        public static int tv_price = 2131362918;
        public static int tv_reason = 2131362919;
        public static int tv_reason2 = 2131362920;
        public static int tv_resolution = 2131362923;
        public static int tv_sale = 2131362924;
        public static int tv_save = 2131362925;
        public static int tv_still_uninstall = 2131362928;
        public static int tv_sub_title = 2131362929;
        public static int tv_terms = 2131362930;
        public static int tv_time = 2131362931;
        public static int tv_title = 2131362932;
        public static int tv_title1 = 2131362933;
        public static int tv_title_start = 2131362934;
        public static int txt_brand_name = 2131362945;
        public static int txt_cast_to = 2131362946;
        public static int txt_connect = 2131362947;
        public static int txt_content = 2131362948;
        public static int txt_duration = 2131362949;
        public static int txt_mute = 2131362950;
        public static int txt_name = 2131362951;
        public static int txt_no_devices = 2131362952;
        public static int txt_path = 2131362953;
        public static int txt_rate = 2131362954;
        public static int txt_realtime = 2131362955;
        public static int txt_state_wifi = 2131362956;
        public static int txt_sub_name = 2131362957;
        public static int txt_title = 2131362958;
        public static int txt_value_volume = 2131362959;
        public static int txt_volume = 2131362960;
        /**
         * Names with a lowercase start followed by an uppercase letter, such as
         * vPopupCloseAppDivider here or tvContent earlier, sort before their underscore-separated
         * neighbours (v_no_data, tv_add_favorite) because uppercase letters precede '_' in
         * character order.
         */
        public static int vPopupCloseAppDivider = 2131362967;
        public static int v_no_data = 2131362968;
        public static int video = 2131362971;
        public static int videos = 2131362972;
        public static int view_pager2 = 2131362975;
        public static int webView = 2131362984;
        public static int web_browser_cast = 2131362985;
        public static int you_tobe = 2131362996;

        private id() {}
    }

    /**
     * Layout handles, rising in listing order from 2131558428 at activity_audio_on_phone to
     * 2131558681 at popup_close_app_dlg, with gaps between many neighbours. Only code written
     * inside the id class has to qualify this class name, because id declares a field named
     * layout.
     */
    public static final class layout {
        public static int activity_audio_on_phone = 2131558428;
        public static int activity_cast_photo = 2131558430;
        public static int activity_cast_tv_tutorial = 2131558431;
        public static int activity_choose_tvbrand = 2131558432;
        public static int activity_devices = 2131558434;
        public static int activity_intro = 2131558436;
        public static int activity_language = 2131558437;
        public static int activity_main = 2131558438;
        public static int activity_media_on_phone = 2131558440;
        public static int activity_menu = 2131558441;
        public static int activity_mirroring = 2131558442;
        public static int activity_mirroring_web_browser = 2131558443;
        public static int activity_permission = 2131558444;
        public static int activity_photo = 2131558445;
        public static int activity_photo_online = 2131558446;
        public static int activity_play_media = 2131558448;
        public static int activity_playlist = 2131558449;
        public static int activity_premium = 2131558450;
        public static int activity_recent = 2131558451;
        public static int activity_show_on_phone = 2131558452;
        public static int activity_splash = 2131558453;
        public static int activity_uninstall = 2131558454;
        public static int activity_uninstall_reason = 2131558455;
        public static int activity_web_browser_cast = 2131558456;
        public static int activity_web_browser_tutorial = 2131558457;
        public static int activity_webmedia = 2131558458;
        public static int activity_wellcome = 2131558459;
        public static int ads_shimmer_native = 2131558465;
        public static int ads_shimmer_native_lang = 2131558466;
        public static int ads_shimmer_native_small = 2131558467;
        public static int ads_shimmer_native_small_media = 2131558468;
        public static int bottom_add_to_playlist = 2131558470;
        public static int bottom_queue = 2131558471;
        public static int bottom_sheet_file_function = 2131558472;
        public static int bottom_sheet_rating = 2131558473;
        public static int bottom_sheet_thanks = 2131558474;
        public static int bottom_sheet_web_item = 2131558475;
        public static int browser_cast_view = 2131558479;
        public static int custom_native_ad = 2131558497;
        public static int custom_native_ad_permission = 2131558498;
        public static int custom_native_ads_home = 2131558499;
        public static int dialog_back_to_home = 2131558515;
        public static int dialog_buy_remove_ads = 2131558516;
        public static int dialog_confirm = 2131558518;
        public static int dialog_create_playlist = 2131558519;
        public static int dialog_disconnect_device = 2131558520;
        public static int dialog_downloading = 2131558521;
        public static int dialog_feedback = 2131558522;
        public static int dialog_loading = 2131558524;
        public static int dialog_loading_api = 2131558526;
        public static int dialog_permission = 2131558529;
        public static int dialog_permission_home = 2131558530;
        public static int dialog_permission_notificaion = 2131558531;
        public static int dialog_question = 2131558533;
        public static int dialog_rating_app = 2131558535;
        public static int dialog_receive_gift = 2131558536;
        public static int dialog_receiver_a_gift = 2131558537;
        public static int dialog_scan_devices = 2131558539;
        public static int dialog_sub_status = 2131558540;
        public static int item_audio = 2131558549;
        public static int item_directory_album = 2131558551;
        public static int item_file = 2131558552;
        public static int item_help_guide = 2131558555;
        public static int item_language = 2131558557;
        public static int item_photo = 2131558558;
        public static int item_photo_online = 2131558559;
        public static int item_playlist_1 = 2131558560;
        public static int item_playlist_2 = 2131558561;
        public static int item_queue = 2131558562;
        public static int item_queue_images = 2131558563;
        public static int item_router = 2131558564;
        public static int item_tv_brand = 2131558565;
        public static int item_videos = 2131558566;
        public static int item_web_media = 2131558567;
        public static int layout_cast_category = 2131558570;
        public static int layout_cast_main = 2131558571;
        public static int layout_enter_cast = 2131558572;
        public static int layout_item_file = 2131558574;
        public static int layout_item_main = 2131558575;
        public static int layout_native = 2131558576;
        public static int layout_native_lang = 2131558580;
        public static int layout_native_small = 2131558581;
        public static int layout_native_small_media = 2131558582;
        public static int layout_native_small_media_full = 2131558583;
        public static int layout_native_top = 2131558584;
        public static int layout_nativel_media_top_full = 2131558585;
        public static int layout_rate = 2131558586;
        public static int picker_item_directory_2 = 2131558680;
        public static int popup_close_app_dlg = 2131558681;

        private layout() {}
    }

    /**
     * Three menu handles, listed in name order with the consecutive values 2131689474 to
     * 2131689476.
     */
    public static final class menu {
        public static int menu_playlist = 2131689474;
        public static int menu_playlist_detail = 2131689475;
        public static int menu_recent = 2131689476;

        private menu() {}
    }

    /**
     * Launcher image handles at 2131755008 to 2131755010. The middle one shares its name with a
     * drawable field but not its value, so the two cannot stand in for each other.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    /**
     * Raw resource handles. Both the names and the values rise through the listing, but with gaps:
     * anim_lotte_reload at 2131886081 is followed by hind at 2131886086. The prefix anim_ in two
     * of these names is part of the names only; these fields and the anim group above are
     * unrelated.
     */
    public static final class raw {
        public static int anim_casting = 2131886080;
        public static int anim_lotte_reload = 2131886081;
        public static int hind = 2131886086;
        public static int loading = 2131886087;
        public static int tap_android = 2131886091;

        private raw() {}
    }

    /**
     * String handles. Every field holds only an int that identifies a string, never the text
     * itself, including fields whose names mention keys, ids or tokens. Capitalised names come
     * first because uppercase letters precede lowercase ones in character order.
     */
    public static final class string {
        /**
         * The capitalised entries run from here to You_can_Storage with values 2131951616 to
         * 2131951658. The lowercase block then starts at accept with 2131951686, so the two blocks
         * are not contiguous in value.
         */
        public static int Best_offer = 2131951616;
        public static int Continue = 2131951617;
        public static int Fb_client_token = 2131951618;
        public static int Fb_id = 2131951619;
        public static int Go = 2131951620;
        public static int Grant_permission_later = 2131951621;
        public static int Lifetime = 2131951622;
        public static int Monthly = 2131951623;
        public static int Notifications = 2131951624;
        public static int Oh_no = 2131951625;
        public static int Open_gallery = 2131951626;
        public static int Open_your_Drive = 2131951627;
        public static int PREMIUM = 2131951628;
        public static int Pay_for_a_full_year = 2131951629;
        public static int Pay_monthly = 2131951630;
        public static int Pay_once_for_forever = 2131951631;
        public static int Permission = 2131951632;
        public static int Permission_granted = 2131951633;
        public static int Playlist_empty = 2131951634;
        public static int Please_feedback = 2131951635;
        public static int Please_grant_all_permissions = 2131951636;
        public static int Please_leave_us_some_feedback = 2131951637;
        public static int Privacy_Policy = 2131951638;
        public static int Quit_App = 2131951639;
        public static int Sample = 2131951640;
        public static int Search_on_browser = 2131951641;
        public static int Send = 2131951642;
        public static int Skip = 2131951643;
        public static int Storage = 2131951644;
        public static int Subscription_Terms = 2131951645;
        public static int Terms_Conditions = 2131951646;
        public static int Thank_for_your_feedback = 2131951647;
        public static int The_best_we_can_get = 2131951648;
        public static int Try_3_Days_For_Free = 2131951649;
        public static int Try_3_free_trial = 2131951650;
        public static int Warning = 2131951651;
        public static int We_are_working = 2131951652;
        public static int We_greatly_appreciate = 2131951653;
        public static int We_like_you_too = 2131951654;
        public static int Writing_something = 2131951655;
        public static int Yearly = 2131951656;
        public static int You_can_Notifications = 2131951657;
        public static int You_can_Storage = 2131951658;
        public static int accept = 2131951686;
        public static int add_to_favorite = 2131951689;
        public static int add_to_favorite_success = 2131951690;
        public static int add_to_playlist = 2131951691;
        public static int add_to_playlist_success = 2131951692;
        public static int adjust_token = 2131951694;
        public static int all_audio = 2131951700;
        public static int all_image = 2131951701;
        public static int all_video = 2131951702;
        public static int allow_notifications = 2131951703;
        public static int app_flyer = 2131951708;
        public static int app_id = 2131951709;
        public static int app_name = 2131951711;
        public static int appopen_resume = 2131951715;
        public static int audio = 2131951716;
        public static int available_device = 2131951717;
        public static int back = 2131951718;
        public static int back_to_home = 2131951719;
        public static int back_to_home_screen = 2131951720;
        public static int banner_all = 2131951721;
        public static int bookmark = 2131951722;
        public static int buy_now = 2131951737;
        public static int buy_remove_ads_des = 2131951738;
        public static int cant_delete_file = 2131951747;
        public static int cast_from = 2131951767;
        public static int cast_media = 2131951772;
        public static int cast_to = 2131951788;
        public static int cast_to_tv = 2131951789;
        public static int cast_tv = 2131951797;
        public static int casting = 2131951799;
        public static int choose_connect = 2131951803;
        public static int choose_the_tv_brand_you_know = 2131951804;
        public static int choose_tv_brand = 2131951805;
        public static int click_notification = 2131951807;
        public static int click_storage = 2131951808;
        public static int click_to_receive = 2131951809;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951810;
        public static int congratulation = 2131951852;
        public static int congratulations_on_your_updated_premium_version = 2131951853;
        public static int connect = 2131951854;
        public static int connect_failed = 2131951855;
        public static int connect_new_tv = 2131951856;
        public static int connecting_to = 2131951862;
        public static int continue_without_permission = 2131951863;
        public static int copied_text = 2131951865;
        public static int create_playlist = 2131951870;
        public static int create_playlist_success = 2131951871;
        public static int created = 2131951872;
        public static int daily = 2131951889;
        public static int day = 2131951890;
        public static int days = 2131951892;
        public static int delete = 2131951895;
        public static int delete_playlist = 2131951897;
        public static int delete_playlist_success = 2131951898;
        public static int delete_successfully = 2131951900;
        public static int device_is_running = 2131951902;
        public static int device_worked = 2131951903;
        public static int difficult_to_use = 2131951904;
        public static int disconnect = 2131951907;
        public static int do_not_left_this_page = 2131951908;
        public static int don_t_know_how_to_connect_to_tv = 2131951909;
        public static int don_t_uninstall_yet = 2131951910;
        public static int downloading = 2131951914;
        public static int empty_content = 2131951917;
        public static int end_content_per = 2131951918;
        public static int enjoy_the_app = 2131951919;
        public static int enter_playlist_name = 2131951922;
        public static int enter_search = 2131951923;
        public static int error_invalid_folder = 2131951927;
        public static int error_microphone_required = 2131951928;
        public static int error_not_working = 2131951929;
        public static int error_recorder_failed = 2131951930;
        public static int error_storage_select_folder = 2131951931;
        public static int explore = 2131951933;
        public static int favorite = 2131951941;
        public static int features_are_not_working_properly = 2131951943;
        public static int feedback = 2131951944;
        public static int forever = 2131951952;
        /**
         * Filed under f by name but valued 2131952432, one above youtube, the last entry. The
         * ratio-related strings free_ratio, original_ratio and ratio_2_1 to ratio_9_16 hold
         * 2131952432 to 2131952444 as a single unbroken run, even though their names are spread
         * through the listing.
         */
        public static int free_ratio = 2131952432;
        public static int full_acccess = 2131951954;
        public static int gcm_defaultSenderId = 2131951955;
        public static int get_control_tips_schedules_and_new_features = 2131951956;
        public static int get_start = 2131951957;
        public static int gift_note = 2131951958;
        public static int go_to_settings = 2131951959;
        public static int good = 2131951960;
        public static int google_api_key = 2131951961;
        public static int google_app_id = 2131951962;
        public static int google_crash_reporting_api_key = 2131951963;
        public static int google_drive1 = 2131951965;
        public static int google_storage_bucket = 2131951966;
        public static int got_it = 2131951967;
        public static int have_a_gift = 2131951968;
        public static int help = 2131951969;
        public static int hint_cast_from = 2131951971;
        public static int hint_cast_to = 2131951972;
        public static int hint_device_name = 2131951973;
        public static int hint_operation_status = 2131951974;
        public static int hint_other_helpful = 2131951975;
        public static int history = 2131951976;
        public static int images = 2131951986;
        public static int inter_back_novideo = 2131951989;
        public static int inter_intro = 2131951990;
        public static int inter_item_back = 2131951991;
        public static int inter_item_back_novideo = 2131951992;
        public static int inter_splash = 2131951993;
        public static int inter_splash_2 = 2131951994;
        public static int inter_splash_from_uninstall = 2131951995;
        public static int inter_uninstall = 2131951996;
        public static int inter_video_image_audio = 2131951997;
        public static int inter_video_image_audio_novideo = 2131951998;
        public static int inter_webbrowser = 2131951999;
        public static int inter_webbrowser_novideo = 2131952000;
        public static int item_count = 2131952002;
        public static int item_exist_playlist = 2131952003;
        public static int language = 2131952007;
        public static int later = 2131952009;
        /**
         * Precedes loading___ by name because '0' comes before '_', yet its value, 2131952032, is
         * one higher than loading___ (2131952031). This is one of the places where value order and
         * listing order disagree in this group.
         */
        public static int loading_0 = 2131952032;
        /**
         * Used with its name as it stands. The next entry, loading_splash, is 2131952034, so the
         * three loading_ handles are neither contiguous nor in value order.
         */
        public static int loading___ = 2131952031;
        public static int loading_splash = 2131952034;
        public static int may_be_later = 2131952075;
        public static int mirroring = 2131952080;
        public static int mirroring_content = 2131952081;
        public static int mirroring_web_browser = 2131952082;
        public static int mode = 2131952083;
        public static int month = 2131952084;
        public static int monthly = 2131952085;
        public static int months = 2131952086;
        public static int more_app = 2131952087;
        public static int mute = 2131952185;
        public static int name_not_empty = 2131952186;
        public static int native_all = 2131952187;
        public static int native_back = 2131952188;
        public static int native_brand = 2131952190;
        public static int native_brand_select = 2131952191;
        public static int native_full = 2131952192;
        public static int native_full_splash = 2131952193;
        public static int native_full_splash_2 = 2131952194;
        public static int native_home = 2131952196;
        public static int native_intro1 = 2131952197;
        public static int native_intro1_2 = 2131952198;
        public static int native_intro2 = 2131952199;
        public static int native_intro2_2 = 2131952200;
        public static int native_intro3 = 2131952201;
        public static int native_intro4 = 2131952202;
        public static int native_language = 2131952203;
        public static int native_language_2 = 2131952204;
        public static int native_language_select = 2131952205;
        public static int native_language_select_2 = 2131952206;
        public static int native_permission = 2131952208;
        public static int native_permission_select = 2131952209;
        public static int native_uninstall = 2131952210;
        public static int no = 2131952214;
        public static int no_devices_found = 2131952216;
        public static int no_title = 2131952217;
        public static int not_really = 2131952219;
        public static int not_useful = 2131952221;
        public static int notification_content = 2131952222;
        public static int notification_title = 2131952224;
        public static int notifications_channel = 2131952225;
        public static int notifications_pause = 2131952226;
        public static int notifications_resume = 2131952230;
        public static int notifications_stop = 2131952231;
        public static int notify_permission_is_permanently_denied_please_enable_it_in_app_settings = 2131952232;
        public static int online_image = 2131952243;
        public static int only_one_day_left = 2131952244;
        /**
         * Value 2131952433, directly after free_ratio. The drawables with the closest names,
         * ic_origin and ic_free, hold 2131231914 and 2131231913, so a similar name in another
         * group says nothing about sharing a number.
         */
        public static int original_ratio = 2131952433;
        public static int others = 2131952245;
        public static int permission_required = 2131952253;
        public static int photo = 2131952254;
        public static int play_all = 2131952256;
        public static int play_on_phone = 2131952257;
        public static int play_video_to_tv = 2131952258;
        public static int playlist = 2131952259;
        public static int playlist_exist = 2131952260;
        public static int please_enter_the_reason_why_uninstall_application = 2131952261;
        public static int please_provide_full_permissions = 2131952262;
        public static int please_select = 2131952263;
        public static int please_select_one_of_the_options_below_to_continue = 2131952264;
        public static int popup_close_title = 2131952265;
        public static int premium_1 = 2131952267;
        public static int premium_2 = 2131952268;
        public static int premium_3 = 2131952269;
        public static int premium_4 = 2131952270;
        public static int premium_5 = 2131952271;
        public static int premium_6 = 2131952272;
        public static int project_id = 2131952273;
        public static int queue = 2131952276;
        public static int rate = 2131952277;
        public static int rate_string = 2131952279;
        public static int rate_thanks = 2131952280;
        /**
         * The ratio_ strings are consecutive and in listing order, ending at ratio_9_16 =
         * 2131952444, the highest value in the group.
         */
        public static int ratio_2_1 = 2131952434;
        public static int ratio_2_3 = 2131952435;
        public static int ratio_3_1 = 2131952436;
        public static int ratio_3_2 = 2131952437;
        public static int ratio_3_4 = 2131952438;
        /**
         * Sorted before ratio_4_5 because '3' precedes '5'. The drawable group's closest name is
         * ic_ratio_43_1, so the ratio_ and ic_ratio_ suffix lists match in ten places and differ
         * in this one.
         */
        public static int ratio_4_3 = 2131952439;
        public static int ratio_4_5 = 2131952440;
        public static int ratio_5_4 = 2131952441;
        public static int ratio_7_4 = 2131952442;
        public static int ratio_8_11 = 2131952443;
        public static int ratio_9_16 = 2131952444;
        public static int recent_file = 2131952283;
        public static int record_pause = 2131952284;
        public static int record_resume = 2131952285;
        public static int record_start = 2131952286;
        public static int record_stop = 2131952287;
        public static int recording_finished_text = 2131952288;
        public static int recording_finished_title = 2131952289;
        public static int recording_paused_text = 2131952290;
        public static int recording_paused_title = 2131952291;
        public static int recording_started_text = 2131952292;
        public static int recording_started_title = 2131952293;
        public static int remove_file = 2131952295;
        public static int remove_from_favorite = 2131952296;
        public static int remove_from_playlist = 2131952297;
        public static int remove_from_recent = 2131952298;
        public static int rename = 2131952299;
        public static int rename_successfully = 2131952302;
        public static int request_delete_favorite_file = 2131952303;
        public static int request_delete_item_playlist = 2131952305;
        public static int request_delete_playlist = 2131952306;
        public static int request_delete_recent_file = 2131952307;
        public static int restart = 2131952310;
        public static int save = 2131952318;
        public static int scan_device_note = 2131952319;
        public static int screen_mirroring = 2131952320;
        public static int screen_mirroring_des = 2131952321;
        public static int search_file_here = 2131952322;
        public static int select_resolution = 2131952330;
        public static int send_feedback = 2131952331;
        public static int setting_audio_record_microphone_sound = 2131952332;
        public static int setting_recordings_folder = 2131952333;
        public static int settings = 2131952334;
        public static int smart_tv = 2131952341;
        public static int start_free_trial = 2131952343;
        public static int start_free_trial_now = 2131952344;
        public static int start_mirroring = 2131952345;
        public static int stay = 2131952347;
        public static int still_uninstall = 2131952348;
        public static int stop = 2131952349;
        public static int stop_mirroring = 2131952350;
        public static int storage_permission_is_permanently_denied_please_enable_it_in_app_settings = 2131952352;
        public static int submit = 2131952353;
        public static int supported_devices = 2131952355;
        public static int the_app_requires_permission_to_cast_media_files = 2131952356;
        public static int then_3_day_after_trial = 2131952357;
        public static int then_after_trial = 2131952358;
        public static int this_action_can_contain_ads = 2131952359;
        public static int too_many_ads = 2131952360;
        public static int try_again = 2131952361;
        public static int try_days_free = 2131952362;
        public static int tutorial = 2131952363;
        public static int tutorial_cast_connect = 2131952364;
        public static int tutorial_cast_select = 2131952365;
        public static int tutorial_cast_select_device = 2131952366;
        public static int tutorial_cast_success = 2131952367;
        public static int tutorial_mirroring_select = 2131952368;
        public static int tutorial_mirroring_start = 2131952369;
        public static int tutorial_mirroring_success = 2131952370;
        public static int tutorial_mirroring_video = 2131952371;
        public static int tutorial_mirroring_wifi = 2131952372;
        public static int tx_intro1 = 2131952373;
        public static int tx_intro2 = 2131952374;
        public static int tx_intro3 = 2131952375;
        public static int tx_intro4 = 2131952376;
        public static int txt_cancel = 2131952377;
        public static int txt_content_per = 2131952378;
        public static int txt_content_per_new = 2131952379;
        public static int txt_intro1 = 2131952380;
        public static int txt_intro2 = 2131952381;
        public static int txt_intro3 = 2131952382;
        public static int txt_intro4 = 2131952383;
        public static int txt_next = 2131952384;
        public static int txt_ok = 2131952385;
        public static int txt_smaple = 2131952386;
        public static int txt_sub_title_lang = 2131952387;
        public static int txt_sub_title_lang1 = 2131952388;
        public static int txt_terms = 2131952389;
        public static int txt_title_intro1 = 2131952390;
        public static int txt_title_intro2 = 2131952391;
        public static int txt_title_intro3 = 2131952392;
        public static int txt_title_intro4 = 2131952393;
        public static int unable_to_find_devices = 2131952394;
        public static int uninstall = 2131952395;
        public static int unmute = 2131952396;
        public static int upgrade_to_premium = 2131952397;
        public static int videos = 2131952402;
        public static int volume = 2131952403;
        public static int voucher_for_you = 2131952404;
        public static int want_end = 2131952405;
        public static int we_are_working_hard_for_a_better_user_experience = 2131952407;
        public static int we_d_greatly_appreciate_if_you_can_rate_us = 2131952408;
        public static int we_will_return_you_to_the_previous_screen = 2131952409;
        public static int web_browser = 2131952410;
        public static int web_browser_cast = 2131952411;
        public static int web_browser_cast_sub = 2131952412;
        public static int web_browser_step_1 = 2131952413;
        public static int web_browser_step_2 = 2131952414;
        public static int web_browser_step_2_note = 2131952415;
        public static int web_browser_step_3 = 2131952416;
        public static int week = 2131952417;
        public static int weekly = 2131952418;
        public static int weeks = 2131952419;
        public static int welcome_back = 2131952420;
        public static int what_problems_you_encounter_during_use = 2131952422;
        public static int where_cast_to = 2131952423;
        public static int why_uninstall_application = 2131952424;
        public static int wi_fi_connected = 2131952425;
        public static int year = 2131952426;
        public static int yearly = 2131952427;
        public static int years = 2131952428;
        public static int yes = 2131952429;
        public static int yes_title = 2131952430;
        /**
         * Last by name at 2131952431, but the thirteen ratio-related strings listed earlier all
         * have higher values, so the group's largest handle is not at its end.
         */
        public static int youtube = 2131952431;

        private string() {}
    }

    /**
     * Style handles. Uppercase names, AppTheme_Ads_Cus through WindowTransition, precede lowercase
     * ones from buttonAds on, by character order. Here the values also rise with the listing, from
     * 2132017166 to 2132018443.
     */
    public static final class style {
        public static int AppTheme_Ads_Cus = 2132017166;
        public static int CustomAlertDialog = 2132017454;
        public static int PopupMenu = 2132017507;
        public static int StyleDialog = 2132017670;
        public static int Theme_CastToTV = 2132017835;
        public static int WindowTransition = 2132018430;
        public static int buttonAds = 2132018431;
        public static int myPopupMenuTextAppearanceColor = 2132018440;
        public static int textBold = 2132018441;
        public static int textRegular = 2132018443;

        private style() {}
    }

    /**
     * Unlike the other groups, styleable mixes two kinds of field: int arrays holding attr
     * handles, and small ints that are positions in those arrays. An index such as ItemMain_src =
     * 1 is not a handle; used on its own array it yields ItemMain[1] = 2130969887, the value of
     * attr.src.
     */
    public static final class styleable {
        /**
         * Index 0 into ItemCastMain. Each ItemCastMain_ index is named after the attr field whose
         * value sits at that position, which is how an array slot is mapped back to an attribute.
         */
        public static int ItemCastMain_cast_des = 0;
        public static int ItemCastMain_cast_name = 1;
        public static int ItemCastMain_cast_note = 2;
        /**
         * 3 is the last valid index, because ItemCastMain has four elements; an index of 4 or more
         * would throw ArrayIndexOutOfBoundsException.
         */
        public static int ItemCastMain_cast_src = 3;
        /**
         * Holds the four cast_ attr values as literals in ascending order, matching the index
         * constants above. The array object is shared and mutable, so writing ItemCastMain[0]
         * changes what every reader of the field sees, and reassigning the field replaces the
         * array for all later readers.
         */
        public static int[] ItemCastMain = {2130968815, 2130968816, 2130968817, 2130968818};
        /**
         * Holds attr.name, attr.src and attr.sub_name as literals, in that ascending order. It is
         * declared before its index constants, the reverse of ItemCastMain; since every
         * initializer here is a literal, the textual order in which static fields are initialized
         * has no effect on any value.
         */
        public static int[] ItemMain = {2130969646, 2130969887, 2130969914};
        /**
         * ItemMain[ItemMain_name] is ItemMain[0] = 2130969646, the value of attr.name.
         */
        public static int ItemMain_name = 0;
        public static int ItemMain_src = 1;
        /**
         * Index 2, the last valid one for the three-element ItemMain. Using ItemCastMain_cast_src
         * (3) on ItemMain would throw ArrayIndexOutOfBoundsException, so each index should be used
         * only with the array whose name it carries as a prefix.
         */
        public static int ItemMain_sub_name = 2;

        private styleable() {}
    }

    /**
     * XML resource handles, the highest values in the document. remote_config_defaults is
     * 2132148232, which still lies 15335415 below Integer.MAX_VALUE (2147483647), so every literal
     * handle here is a positive int.
     */
    public static final class xml {
        public static int network_security_config = 2132148229;
        public static int provider_paths = 2132148231;
        public static int remote_config_defaults = 2132148232;

        private xml() {}
    }
}
