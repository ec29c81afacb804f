/*
 * Holds integer identifiers for color resources, one public static final int per name, so Java
 * code can name a color by a constant instead of writing a raw number. Every value follows the
 * Android resource ID layout 0xPPTTEEEE. All of them share the high bytes 0x7F06 and differ only
 * in the low 16-bit entry index, which runs from 0x0000 at BC132 to 0x0845 at white_text. Entry
 * indices rise by one per name in the ordinal string order of the names, so a name's place in that
 * sorted order alone fixes its value. The class holds no mutable state and has no methods beyond a
 * private constructor, so there is no call order to respect; an ID from here is the kind of
 * argument that platform lookups such as ContextCompat.getColor take.
 */
package com.smart.app.jijia.JJPelneVel;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is read statically, for example R$color.GC1.
 */
public final class R$color {
    /**
     * Private and empty so that no instance can be created from outside; nothing needs an instance
     * because every member is static.
     */
    private R$color() {
    }

    /**
     * First entry, offset 0: 2131099648 is 0x7F060000. Each later field is one above the field
     * before it, so a field's value equals 2131099648 plus its zero-based position in this list.
     * Because these are static final ints with constant initializers, the Java compiler copies the
     * number into every class that reads them. Editing a value here therefore leaves callers
     * compiled against the old number unchanged until they are compiled again.
     */
    public static final int BC132 = 2131099648;

    /**
     * Sits directly after BC132 because a name sorts immediately after any name that is its
     * prefix; its value is 0x7F060001, one above BC132.
     */
    public static final int BC132_n = 2131099649;

    public static final int BC134 = 2131099650;

    public static final int BC134_n = 2131099651;

    public static final int BC137 = 2131099652;

    public static final int BC137_n = 2131099653;

    public static final int BC143 = 2131099654;

    public static final int BC143_n = 2131099655;

    public static final int BC145 = 2131099656;

    public static final int BC145_n = 2131099657;

    /**
     * Comes after BC145 because names compare character by character, not as numbers: at the third
     * character '5' is greater than '1'. Offset 10 gives 2131099648 + 10 = 2131099658, which is
     * 0x7F06000A.
     */
    public static final int BC59 = 2131099658;

    public static final int BC59_n = 2131099659;

    public static final int BC60 = 2131099660;

    public static final int BC60_n = 2131099661;

    public static final int BC64 = 2131099662;

    public static final int BC64_n = 2131099663;

    public static final int BC65 = 2131099664;

    public static final int BC65_n = 2131099665;

    /**
     * Has no BC66_n partner, so the next name, CC000000, simply takes the next value; the
     * numbering stays contiguous whether or not a name has a suffixed twin.
     */
    public static final int BC66 = 2131099666;

    /**
     * Offset 19, 0x7F060013. Names that start with an uppercase letter (B, C, F, G, N here) all
     * come before any name that starts with a lowercase letter, because uppercase code points are
     * lower.
     */
    public static final int CC000000 = 2131099667;

    public static final int FF050505 = 2131099668;

    public static final int FF121212 = 2131099669;

    public static final int FF1B1B1B = 2131099670;

    public static final int FF1F1F1F = 2131099671;

    public static final int FF222222 = 2131099672;

    public static final int FF4A4A4A = 2131099673;

    public static final int FF858585 = 2131099674;

    public static final int FFCCE7CA = 2131099675;

    public static final int FFE0E0E0 = 2131099676;

    public static final int FFECECEC = 2131099677;

    public static final int FFEDC897 = 2131099678;

    public static final int FFEDD9B9 = 2131099679;

    public static final int FFEFD6D4 = 2131099680;

    public static final int FFF5F5F5 = 2131099681;

    public static final int FFF7F7F7 = 2131099682;

    public static final int FFFAFAFA = 2131099683;

    public static final int FFFF824A = 2131099684;

    /**
     * Offset 37, 0x7F060025. GC10 follows GC1 rather than GC2, because the order is by string, not
     * by the number embedded in the name.
     */
    public static final int GC1 = 2131099685;

    public static final int GC10 = 2131099686;

    public static final int GC10_n = 2131099687;

    public static final int GC11 = 2131099688;

    public static final int GC11_n = 2131099689;

    public static final int GC12 = 2131099690;

    public static final int GC12_n = 2131099691;

    public static final int GC13 = 2131099692;

    public static final int GC13_n = 2131099693;

    public static final int GC14 = 2131099694;

    public static final int GC14_n = 2131099695;

    public static final int GC15 = 2131099696;

    public static final int GC15_n = 2131099697;

    public static final int GC16 = 2131099698;

    public static final int GC16_n = 2131099699;

    public static final int GC17 = 2131099700;

    public static final int GC17_n = 2131099701;

    public static final int GC18 = 2131099702;

    public static final int GC18_n = 2131099703;

    public static final int GC19 = 2131099704;

    public static final int GC19_n = 2131099705;

    /**
     * Lands after GC19_n and not beside GC1, because '_' (0x5F) sorts after every digit (0x30 to
     * 0x39). GC1 is 2131099685 and GC1_n is 2131099706, so the two are 21 apart.
     */
    public static final int GC1_n = 2131099706;

    /**
     * Follows GC1_n at once because GC1_n is a prefix of it, giving 2131099707.
     */
    public static final int GC1_night = 2131099707;

    public static final int GC2 = 2131099708;

    public static final int GC20 = 2131099709;

    public static final int GC20_n = 2131099710;

    public static final int GC21 = 2131099711;

    public static final int GC21_n = 2131099712;

    public static final int GC22 = 2131099713;

    public static final int GC22_n = 2131099714;

    public static final int GC23 = 2131099715;

    public static final int GC23_n = 2131099716;

    public static final int GC24 = 2131099717;

    public static final int GC24_n = 2131099718;

    public static final int GC25 = 2131099719;

    public static final int GC25_n = 2131099720;

    public static final int GC26 = 2131099721;

    public static final int GC26_n = 2131099722;

    public static final int GC27 = 2131099723;

    public static final int GC27_n = 2131099724;

    public static final int GC28 = 2131099725;

    public static final int GC28_n = 2131099726;

    public static final int GC29 = 2131099727;

    public static final int GC29_n = 2131099728;

    public static final int GC2_n = 2131099729;

    public static final int GC3 = 2131099730;

    public static final int GC30 = 2131099731;

    public static final int GC30_n = 2131099732;

    public static final int GC31 = 2131099733;

    public static final int GC31_n = 2131099734;

    public static final int GC32 = 2131099735;

    public static final int GC32_n = 2131099736;

    public static final int GC33 = 2131099737;

    public static final int GC33_n = 2131099738;

    public static final int GC34 = 2131099739;

    public static final int GC34_n = 2131099740;

    public static final int GC35 = 2131099741;

    public static final int GC35_n = 2131099742;

    public static final int GC36 = 2131099743;

    public static final int GC36_n = 2131099744;

    public static final int GC37 = 2131099745;

    public static final int GC37_n = 2131099746;

    public static final int GC38 = 2131099747;

    public static final int GC38_n = 2131099748;

    public static final int GC39 = 2131099749;

    public static final int GC39_n = 2131099750;

    public static final int GC3_n = 2131099751;

    public static final int GC4 = 2131099752;

    public static final int GC40 = 2131099753;

    public static final int GC40_n = 2131099754;

    public static final int GC41 = 2131099755;

    public static final int GC41_n = 2131099756;

    public static final int GC42 = 2131099757;

    public static final int GC42_n = 2131099758;

    public static final int GC43 = 2131099759;

    public static final int GC43_n = 2131099760;

    public static final int GC44 = 2131099761;

    public static final int GC44_n = 2131099762;

    public static final int GC45 = 2131099763;

    public static final int GC45_n = 2131099764;

    public static final int GC46 = 2131099765;

    public static final int GC46_n = 2131099766;

    public static final int GC47 = 2131099767;

    public static final int GC47_n = 2131099768;

    public static final int GC48 = 2131099769;

    public static final int GC48_n = 2131099770;

    public static final int GC49 = 2131099771;

    public static final int GC49_n = 2131099772;

    public static final int GC4_n = 2131099773;

    public static final int GC5 = 2131099774;

    public static final int GC50 = 2131099775;

    public static final int GC50_n = 2131099776;

    public static final int GC51 = 2131099777;

    public static final int GC51_n = 2131099778;

    public static final int GC52 = 2131099779;

    public static final int GC52_n = 2131099780;

    public static final int GC53 = 2131099781;

    public static final int GC53_n = 2131099782;

    public static final int GC54 = 2131099783;

    public static final int GC54_n = 2131099784;

    public static final int GC55 = 2131099785;

    public static final int GC55_n = 2131099786;

    public static final int GC56 = 2131099787;

    public static final int GC56_n = 2131099788;

    public static final int GC57 = 2131099789;

    public static final int GC57_n = 2131099790;

    public static final int GC58 = 2131099791;

    public static final int GC58_n = 2131099792;

    public static final int GC59 = 2131099793;

    public static final int GC59_n = 2131099794;

    public static final int GC5_n = 2131099795;

    public static final int GC6 = 2131099796;

    public static final int GC60 = 2131099797;

    public static final int GC60_n = 2131099798;

    public static final int GC61 = 2131099799;

    public static final int GC61_n = 2131099800;

    public static final int GC62 = 2131099801;

    public static final int GC62_n = 2131099802;

    public static final int GC63 = 2131099803;

    public static final int GC63_n = 2131099804;

    public static final int GC64 = 2131099805;

    public static final int GC64_n = 2131099806;

    public static final int GC65 = 2131099807;

    public static final int GC65_n = 2131099808;

    public static final int GC66 = 2131099809;

    public static final int GC66_n = 2131099810;

    public static final int GC67 = 2131099811;

    public static final int GC67_n = 2131099812;

    public static final int GC68 = 2131099813;

    public static final int GC68_n = 2131099814;

    public static final int GC69 = 2131099815;

    public static final int GC69_n = 2131099816;

    public static final int GC6_n = 2131099817;

    public static final int GC7 = 2131099818;

    public static final int GC70 = 2131099819;

    public static final int GC70_n = 2131099820;

    public static final int GC71 = 2131099821;

    public static final int GC71_n = 2131099822;

    public static final int GC72 = 2131099823;

    public static final int GC72_n = 2131099824;

    public static final int GC73 = 2131099825;

    public static final int GC73_n = 2131099826;

    public static final int GC74 = 2131099827;

    public static final int GC74_n = 2131099828;

    public static final int GC75 = 2131099829;

    public static final int GC75_n = 2131099830;

    public static final int GC76 = 2131099831;

    public static final int GC76_n = 2131099832;

    public static final int GC77 = 2131099833;

    public static final int GC77_n = 2131099834;

    public static final int GC78 = 2131099835;

    public static final int GC78_n = 2131099836;

    public static final int GC79 = 2131099837;

    public static final int GC79_n = 2131099838;

    public static final int GC7_n = 2131099839;

    public static final int GC8 = 2131099840;

    public static final int GC80 = 2131099841;

    public static final int GC80_n = 2131099842;

    public static final int GC81 = 2131099843;

    public static final int GC81_n = 2131099844;

    public static final int GC82 = 2131099845;

    public static final int GC82_n = 2131099846;

    public static final int GC83 = 2131099847;

    public static final int GC83_n = 2131099848;

    public static final int GC84 = 2131099849;

    public static final int GC84_n = 2131099850;

    public static final int GC85 = 2131099851;

    public static final int GC85_n = 2131099852;

    public static final int GC86 = 2131099853;

    public static final int GC86_n = 2131099854;

    public static final int GC87 = 2131099855;

    public static final int GC87_n = 2131099856;

    public static final int GC88 = 2131099857;

    public static final int GC88_n = 2131099858;

    public static final int GC89 = 2131099859;

    public static final int GC89_n = 2131099860;

    public static final int GC8_n = 2131099861;

    public static final int GC9 = 2131099862;

    public static final int GC90 = 2131099863;

    public static final int GC90_n = 2131099864;

    public static final int GC9_n = 2131099865;

    /**
     * Offset 218, 0x7F0600DA. It starts the NC names, which run through NC9_n at 2131100174.
     */
    public static final int NC1 = 2131099866;

    public static final int NC10 = 2131099867;

    public static final int NC100 = 2131099868;

    public static final int NC100_n = 2131099869;

    public static final int NC101 = 2131099870;

    public static final int NC101_n = 2131099871;

    public static final int NC102 = 2131099872;

    public static final int NC102_n = 2131099873;

    public static final int NC103 = 2131099874;

    public static final int NC103_n = 2131099875;

    public static final int NC104 = 2131099876;

    public static final int NC104_n = 2131099877;

    public static final int NC105 = 2131099878;

    public static final int NC105_n = 2131099879;

    public static final int NC106 = 2131099880;

    public static final int NC106_n = 2131099881;

    public static final int NC107 = 2131099882;

    public static final int NC107_n = 2131099883;

    public static final int NC108 = 2131099884;

    public static final int NC108_n = 2131099885;

    public static final int NC109 = 2131099886;

    public static final int NC109_n = 2131099887;

    /**
     * Comes after NC109_n (2131099887) for the same underscore-after-digit reason as GC1_n, and
     * takes 2131099888.
     */
    public static final int NC10_n = 2131099888;

    public static final int NC11 = 2131099889;

    /**
     * No NC110 exists, yet there is no hole in the values: NC11 is 2131099889 and NC111 is
     * 2131099890. Gaps in the numbers inside names never produce gaps in the IDs.
     */
    public static final int NC111 = 2131099890;

    public static final int NC111_n = 2131099891;

    public static final int NC112 = 2131099892;

    public static final int NC112_n = 2131099893;

    public static final int NC113 = 2131099894;

    public static final int NC113_n = 2131099895;

    public static final int NC114 = 2131099896;

    public static final int NC114_n = 2131099897;

    public static final int NC115 = 2131099898;

    public static final int NC115_n = 2131099899;

    public static final int NC11_n = 2131099900;

    public static final int NC12 = 2131099901;

    public static final int NC12_n = 2131099902;

    public static final int NC13 = 2131099903;

    public static final int NC13_n = 2131099904;

    public static final int NC14 = 2131099905;

    public static final int NC14_n = 2131099906;

    public static final int NC15 = 2131099907;

    /**
     * Offset 310; NC150 follows NC15 by the prefix rule even though NC16 has a smaller number.
     */
    public static final int NC150 = 2131099908;

    public static final int NC150_n = 2131099909;

    public static final int NC151 = 2131099910;

    public static final int NC151_n = 2131099911;

    public static final int NC152 = 2131099912;

    public static final int NC152_n = 2131099913;

    public static final int NC153 = 2131099914;

    public static final int NC153_n = 2131099915;

    public static final int NC154 = 2131099916;

    public static final int NC154_n = 2131099917;

    public static final int NC155 = 2131099918;

    public static final int NC155_n = 2131099919;

    public static final int NC156 = 2131099920;

    public static final int NC156_n = 2131099921;

    public static final int NC157 = 2131099922;

    public static final int NC157_n = 2131099923;

    public static final int NC158 = 2131099924;

    public static final int NC158_n = 2131099925;

    public static final int NC15_n = 2131099926;

    public static final int NC16 = 2131099927;

    public static final int NC160 = 2131099928;

    public static final int NC160_n = 2131099929;

    public static final int NC161 = 2131099930;

    public static final int NC161_n = 2131099931;

    public static final int NC162 = 2131099932;

    public static final int NC162_n = 2131099933;

    public static final int NC163 = 2131099934;

    public static final int NC163_n = 2131099935;

    public static final int NC164 = 2131099936;

    public static final int NC164_n = 2131099937;

    public static final int NC165 = 2131099938;

    public static final int NC165_n = 2131099939;

    public static final int NC166 = 2131099940;

    public static final int NC166_n = 2131099941;

    public static final int NC167 = 2131099942;

    public static final int NC167_n = 2131099943;

    public static final int NC168 = 2131099944;

    public static final int NC168_n = 2131099945;

    public static final int NC169 = 2131099946;

    public static final int NC169_n = 2131099947;

    public static final int NC16_n = 2131099948;

    public static final int NC17 = 2131099949;

    public static final int NC170 = 2131099950;

    public static final int NC171 = 2131099951;

    public static final int NC172 = 2131099952;

    public static final int NC172_n = 2131099953;

    public static final int NC173 = 2131099954;

    public static final int NC173_n = 2131099955;

    public static final int NC174 = 2131099956;

    public static final int NC175 = 2131099957;

    public static final int NC176 = 2131099958;

    public static final int NC176_n = 2131099959;

    public static final int NC177 = 2131099960;

    public static final int NC177_n = 2131099961;

    public static final int NC178 = 2131099962;

    public static final int NC178_n = 2131099963;

    public static final int NC179 = 2131099964;

    public static final int NC179_n = 2131099965;

    public static final int NC17_n = 2131099966;

    public static final int NC18 = 2131099967;

    public static final int NC180 = 2131099968;

    public static final int NC180_n = 2131099969;

    public static final int NC182 = 2131099970;

    public static final int NC183 = 2131099971;

    public static final int NC184 = 2131099972;

    public static final int NC184_n = 2131099973;

    public static final int NC186 = 2131099974;

    public static final int NC186_n = 2131099975;

    public static final int NC189 = 2131099976;

    public static final int NC189_n = 2131099977;

    public static final int NC18_n = 2131099978;

    public static final int NC19 = 2131099979;

    public static final int NC191 = 2131099980;

    public static final int NC191_n = 2131099981;

    public static final int NC195 = 2131099982;

    public static final int NC195_n = 2131099983;

    public static final int NC198 = 2131099984;

    public static final int NC198_n = 2131099985;

    public static final int NC19_n = 2131099986;

    public static final int NC1_n = 2131099987;

    public static final int NC2 = 2131099988;

    public static final int NC201 = 2131099989;

    public static final int NC201_n = 2131099990;

    public static final int NC205 = 2131099991;

    public static final int NC205_n = 2131099992;

    public static final int NC207 = 2131099993;

    public static final int NC207_n = 2131099994;

    public static final int NC208 = 2131099995;

    public static final int NC208_n = 2131099996;

    public static final int NC215 = 2131099997;

    public static final int NC215_n = 2131099998;

    public static final int NC217 = 2131099999;

    public static final int NC217_n = 2131100000;

    public static final int NC219 = 2131100001;

    public static final int NC219_n = 2131100002;

    public static final int NC220 = 2131100003;

    public static final int NC220_n = 2131100004;

    public static final int NC221 = 2131100005;

    public static final int NC221_n = 2131100006;

    public static final int NC222 = 2131100007;

    public static final int NC222_n = 2131100008;

    public static final int NC223 = 2131100009;

    public static final int NC223_n = 2131100010;

    public static final int NC224 = 2131100011;

    public static final int NC224_n = 2131100012;

    public static final int NC225 = 2131100013;

    public static final int NC225_n = 2131100014;

    public static final int NC226 = 2131100015;

    public static final int NC226_n = 2131100016;

    public static final int NC227 = 2131100017;

    public static final int NC227_n = 2131100018;

    public static final int NC228 = 2131100019;

    public static final int NC228_n = 2131100020;

    public static final int NC234 = 2131100021;

    public static final int NC234_n = 2131100022;

    public static final int NC239 = 2131100023;

    public static final int NC239_n = 2131100024;

    public static final int NC25 = 2131100025;

    public static final int NC25_n = 2131100026;

    public static final int NC26 = 2131100027;

    public static final int NC26_n = 2131100028;

    public static final int NC27 = 2131100029;

    public static final int NC27_n = 2131100030;

    public static final int NC28 = 2131100031;

    public static final int NC28_n = 2131100032;

    public static final int NC29 = 2131100033;

    public static final int NC29_n = 2131100034;

    public static final int NC2_n = 2131100035;

    public static final int NC3 = 2131100036;

    public static final int NC30 = 2131100037;

    public static final int NC31 = 2131100038;

    public static final int NC31_n = 2131100039;

    public static final int NC32 = 2131100040;

    public static final int NC32_n = 2131100041;

    public static final int NC33 = 2131100042;

    public static final int NC33_n = 2131100043;

    public static final int NC34 = 2131100044;

    public static final int NC34_n = 2131100045;

    public static final int NC35 = 2131100046;

    public static final int NC35_n = 2131100047;

    public static final int NC36 = 2131100048;

    public static final int NC36_n = 2131100049;

    public static final int NC37 = 2131100050;

    public static final int NC37_n = 2131100051;

    public static final int NC38 = 2131100052;

    public static final int NC38_n = 2131100053;

    public static final int NC3_n = 2131100054;

    public static final int NC4 = 2131100055;

    public static final int NC40 = 2131100056;

    public static final int NC41 = 2131100057;

    public static final int NC41_n = 2131100058;

    public static final int NC42 = 2131100059;

    public static final int NC42_n = 2131100060;

    public static final int NC43 = 2131100061;

    public static final int NC43_n = 2131100062;

    public static final int NC44 = 2131100063;

    public static final int NC44_n = 2131100064;

    public static final int NC45 = 2131100065;

    public static final int NC45_n = 2131100066;

    public static final int NC46 = 2131100067;

    public static final int NC46_n = 2131100068;

    public static final int NC47 = 2131100069;

    public static final int NC47_n = 2131100070;

    public static final int NC48 = 2131100071;

    public static final int NC48_n = 2131100072;

    public static final int NC49 = 2131100073;

    public static final int NC49_n = 2131100074;

    public static final int NC4_n = 2131100075;

    public static final int NC5 = 2131100076;

    public static final int NC50 = 2131100077;

    public static final int NC50_n = 2131100078;

    public static final int NC51 = 2131100079;

    public static final int NC51_n = 2131100080;

    public static final int NC52 = 2131100081;

    public static final int NC52_n = 2131100082;

    public static final int NC53 = 2131100083;

    public static final int NC53_n = 2131100084;

    public static final int NC54 = 2131100085;

    public static final int NC54_n = 2131100086;

    public static final int NC55 = 2131100087;

    public static final int NC55_n = 2131100088;

    public static final int NC56 = 2131100089;

    public static final int NC56_n = 2131100090;

    public static final int NC57 = 2131100091;

    public static final int NC57_n = 2131100092;

    public static final int NC58 = 2131100093;

    public static final int NC58_n = 2131100094;

    public static final int NC59 = 2131100095;

    public static final int NC59_n = 2131100096;

    public static final int NC5_n = 2131100097;

    public static final int NC6 = 2131100098;

    public static final int NC60 = 2131100099;

    public static final int NC60_n = 2131100100;

    public static final int NC61 = 2131100101;

    public static final int NC61_n = 2131100102;

    public static final int NC62 = 2131100103;

    public static final int NC62_n = 2131100104;

    public static final int NC63 = 2131100105;

    public static final int NC63_n = 2131100106;

    public static final int NC64 = 2131100107;

    public static final int NC64_n = 2131100108;

    public static final int NC65 = 2131100109;

    public static final int NC65_n = 2131100110;

    public static final int NC66 = 2131100111;

    public static final int NC66_n = 2131100112;

    public static final int NC67 = 2131100113;

    public static final int NC67_n = 2131100114;

    public static final int NC68 = 2131100115;

    public static final int NC68_n = 2131100116;

    public static final int NC69 = 2131100117;

    public static final int NC69_n = 2131100118;

    public static final int NC6_n = 2131100119;

    public static final int NC7 = 2131100120;

    public static final int NC70 = 2131100121;

    public static final int NC70_n = 2131100122;

    public static final int NC71 = 2131100123;

    public static final int NC71_n = 2131100124;

    public static final int NC72 = 2131100125;

    public static final int NC72_n = 2131100126;

    public static final int NC73 = 2131100127;

    public static final int NC73_n = 2131100128;

    public static final int NC74 = 2131100129;

    public static final int NC74_n = 2131100130;

    public static final int NC7_n = 2131100131;

    public static final int NC8 = 2131100132;

    public static final int NC80 = 2131100133;

    public static final int NC80_n = 2131100134;

    public static final int NC81 = 2131100135;

    public static final int NC81_n = 2131100136;

    public static final int NC82 = 2131100137;

    public static final int NC82_n = 2131100138;

    public static final int NC83 = 2131100139;

    public static final int NC83_n = 2131100140;

    public static final int NC84 = 2131100141;

    public static final int NC84_n = 2131100142;

    public static final int NC85 = 2131100143;

    public static final int NC85_n = 2131100144;

    public static final int NC86 = 2131100145;

    public static final int NC86_n = 2131100146;

    public static final int NC87 = 2131100147;

    public static final int NC87_n = 2131100148;

    public static final int NC88 = 2131100149;

    public static final int NC88_n = 2131100150;

    public static final int NC89 = 2131100151;

    public static final int NC89_n = 2131100152;

    public static final int NC8_n = 2131100153;

    public static final int NC9 = 2131100154;

    public static final int NC90 = 2131100155;

    public static final int NC90_n = 2131100156;

    public static final int NC91 = 2131100157;

    public static final int NC91_n = 2131100158;

    public static final int NC92 = 2131100159;

    public static final int NC92_n = 2131100160;

    public static final int NC93 = 2131100161;

    public static final int NC93_n = 2131100162;

    public static final int NC94 = 2131100163;

    public static final int NC94_n = 2131100164;

    public static final int NC95 = 2131100165;

    public static final int NC95_n = 2131100166;

    public static final int NC96 = 2131100167;

    public static final int NC97 = 2131100168;

    public static final int NC97_n = 2131100169;

    public static final int NC98 = 2131100170;

    public static final int NC98_n = 2131100171;

    public static final int NC99 = 2131100172;

    public static final int NC99_n = 2131100173;

    public static final int NC9_n = 2131100174;

    /**
     * Offset 527, 0x7F06020F, and the first name that starts with a lowercase letter; 'a' (0x61)
     * is above every uppercase letter, so it follows all the BC, CC, FF, GC and NC names.
     */
    public static final int a6000000 = 2131100175;

    /**
     * Offset 528, 0x7F060210; it follows a6000000 because the digit '6' sorts before the letter
     * 'b'.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131100176;

    public static final int abc_background_cache_hint_selector_material_light = 2131100177;

    public static final int abc_btn_colored_borderless_text_material = 2131100178;

    public static final int abc_btn_colored_text_material = 2131100179;

    public static final int abc_color_highlight_material = 2131100180;

    public static final int abc_decor_view_status_guard = 2131100181;

    public static final int abc_decor_view_status_guard_light = 2131100182;

    public static final int abc_hint_foreground_material_dark = 2131100183;

    public static final int abc_hint_foreground_material_light = 2131100184;

    public static final int abc_primary_text_disable_only_material_dark = 2131100185;

    public static final int abc_primary_text_disable_only_material_light = 2131100186;

    public static final int abc_primary_text_material_dark = 2131100187;

    public static final int abc_primary_text_material_light = 2131100188;

    public static final int abc_search_url_text = 2131100189;

    public static final int abc_search_url_text_normal = 2131100190;

    public static final int abc_search_url_text_pressed = 2131100191;

    public static final int abc_search_url_text_selected = 2131100192;

    public static final int abc_secondary_text_material_dark = 2131100193;

    public static final int abc_secondary_text_material_light = 2131100194;

    public static final int abc_tint_btn_checkable = 2131100195;

    public static final int abc_tint_default = 2131100196;

    public static final int abc_tint_edittext = 2131100197;

    public static final int abc_tint_seek_thumb = 2131100198;

    public static final int abc_tint_spinner = 2131100199;

    public static final int abc_tint_switch_track = 2131100200;

    public static final int accent_material_dark = 2131100201;

    public static final int accent_material_light = 2131100202;

    public static final int account_background_color = 2131100203;

    public static final int action_bar_edit_txt_color = 2131100204;

    public static final int action_bar_operation_btn_selector = 2131100205;

    public static final int action_bar_operation_btn_selector_n = 2131100206;

    public static final int action_bar_operation_btn_txt_color = 2131100207;

    public static final int action_bar_text_color_99000000 = 2131100208;

    public static final int action_bar_title_divider_color = 2131100209;

    public static final int androidx_core_ripple_material_light = 2131100210;

    public static final int androidx_core_secondary_text_default_material_light = 2131100211;

    /**
     * Offset 564, 0x7F060234. The names starting with anythink_ fill one contiguous run up to
     * 2131100261, 50 IDs in all.
     */
    public static final int anythink_black_66 = 2131100212;

    public static final int anythink_black_alpha_50 = 2131100213;

    public static final int anythink_cm_color_999999 = 2131100214;

    public static final int anythink_cm_feedback_dialog_chice_bg_pressed = 2131100215;

    public static final int anythink_cm_feedback_rb_text_color_color_list = 2131100216;

    public static final int anythink_color_40000000 = 2131100217;

    public static final int anythink_color_73000000 = 2131100218;

    public static final int anythink_color_99000000 = 2131100219;

    public static final int anythink_color_999999 = 2131100220;

    public static final int anythink_color__confirm_dialog_continue = 2131100221;

    public static final int anythink_color_cc000000 = 2131100222;

    public static final int anythink_color_cccccc = 2131100223;

    public static final int anythink_color_confirm_dialog_line = 2131100224;

    public static final int anythink_color_d9ffffff = 2131100225;

    public static final int anythink_color_ff000000 = 2131100226;

    public static final int anythink_color_reload_button = 2131100227;

    public static final int anythink_color_spread = 2131100228;

    public static final int anythink_common_white = 2131100229;

    public static final int anythink_confirm_dialog_0244e5 = 2131100230;

    public static final int anythink_confirm_dialog_cccccc = 2131100231;

    public static final int anythink_confirm_dialog_d8d8d8 = 2131100232;

    public static final int anythink_confirm_dialog_d9000000 = 2131100233;

    public static final int anythink_dailog_background_color = 2131100234;

    public static final int anythink_dd_grey = 2131100235;

    public static final int anythink_ee_grey = 2131100236;

    public static final int anythink_reward_black = 2131100237;

    public static final int anythink_reward_cta_bg = 2131100238;

    public static final int anythink_reward_desc_textcolor = 2131100239;

    public static final int anythink_reward_endcard_hor_bg = 2131100240;

    public static final int anythink_reward_endcard_land_bg = 2131100241;

    public static final int anythink_reward_endcard_line_bg = 2131100242;

    public static final int anythink_reward_endcard_vast_bg = 2131100243;

    public static final int anythink_reward_kiloo_background = 2131100244;

    public static final int anythink_reward_minicard_bg = 2131100245;

    public static final int anythink_reward_six_black_transparent = 2131100246;

    public static final int anythink_reward_title_textcolor = 2131100247;

    public static final int anythink_reward_white = 2131100248;

    public static final int anythink_splash_background_color = 2131100249;

    public static final int anythink_splash_count_time_skip_text_color = 2131100250;

    public static final int anythink_splash_cta_color_single = 2131100251;

    public static final int anythink_video_common_alertview_bg = 2131100252;

    public static final int anythink_video_common_alertview_cancel_button_bg_default = 2131100253;

    public static final int anythink_video_common_alertview_cancel_button_bg_pressed = 2131100254;

    public static final int anythink_video_common_alertview_cancel_button_textcolor = 2131100255;

    public static final int anythink_video_common_alertview_confirm_button_bg_default = 2131100256;

    public static final int anythink_video_common_alertview_confirm_button_bg_pressed = 2131100257;

    public static final int anythink_video_common_alertview_confirm_button_textcolor = 2131100258;

    public static final int anythink_video_common_alertview_content_textcolor = 2131100259;

    public static final int anythink_video_common_alertview_feedback_rb_bg = 2131100260;

    public static final int anythink_video_common_alertview_title_textcolor = 2131100261;

    /**
     * Offset 614, 0x7F060266. The names starting with ate_ fill 2131100262 to 2131100287, 26 IDs.
     */
    public static final int ate_button_disabled_dark = 2131100262;

    public static final int ate_button_disabled_light = 2131100263;

    public static final int ate_button_text_disabled_dark = 2131100264;

    public static final int ate_button_text_disabled_light = 2131100265;

    public static final int ate_control_disabled_dark = 2131100266;

    public static final int ate_control_disabled_light = 2131100267;

    public static final int ate_control_normal_dark = 2131100268;

    public static final int ate_control_normal_light = 2131100269;

    public static final int ate_icon_dark = 2131100270;

    public static final int ate_icon_light = 2131100271;

    public static final int ate_navigation_drawer_selected_dark = 2131100272;

    public static final int ate_navigation_drawer_selected_light = 2131100273;

    public static final int ate_primary_text_dark = 2131100274;

    public static final int ate_primary_text_light = 2131100275;

    public static final int ate_secondary_text_dark = 2131100276;

    public static final int ate_secondary_text_light = 2131100277;

    public static final int ate_switch_thumb_disabled_dark = 2131100278;

    public static final int ate_switch_thumb_disabled_light = 2131100279;

    public static final int ate_switch_thumb_normal_dark = 2131100280;

    public static final int ate_switch_thumb_normal_light = 2131100281;

    public static final int ate_switch_track_disabled_dark = 2131100282;

    public static final int ate_switch_track_disabled_light = 2131100283;

    public static final int ate_switch_track_normal_dark = 2131100284;

    public static final int ate_switch_track_normal_light = 2131100285;

    public static final int ate_text_disabled_dark = 2131100286;

    public static final int ate_text_disabled_light = 2131100287;

    public static final int auto_orientation_dialog_btn_bg_pressed_color = 2131100288;

    public static final int background = 2131100289;

    public static final int background_card = 2131100290;

    public static final int background_floating_material_dark = 2131100291;

    public static final int background_floating_material_light = 2131100292;

    public static final int background_material_dark = 2131100293;

    public static final int background_material_light = 2131100294;

    public static final int background_menu = 2131100295;

    public static final int badge_text_color = 2131100296;

    public static final int banner_bg_color = 2131100297;

    public static final int banner_desc_color = 2131100298;

    public static final int banner_title_color = 2131100299;

    public static final int bd_place_holder_solid = 2131100300;

    public static final int bd_place_holder_solid_night = 2131100301;

    public static final int bd_place_holder_stroke = 2131100302;

    public static final int bdcomment_tv_commentlistitem_praisenum_text_color = 2131100303;

    public static final int bdreader_color_666666 = 2131100304;

    public static final int bdreader_interface_pager_title_night = 2131100305;

    public static final int bdreader_interface_toolbar_bg = 2131100306;

    public static final int bdreader_preference_item_bottom = 2131100307;

    public static final int bg = 2131100308;

    public static final int bg_divider_line = 2131100309;

    public static final int black = 2131100310;

    /**
     * Follows black (2131100310) by the prefix rule, at 2131100311.
     */
    public static final int blackThemefeedCreateBgColorBlack = 2131100311;

    public static final int blackThemefeedDescribColor = 2131100312;

    public static final int blackThemefeedMediaViewBgColor = 2131100313;

    public static final int blackThemefeedTitleColorBlack = 2131100314;

    /**
     * Comes after the blackThemefeed names because 'T' (0x54) is below '_' (0x5F); its value is
     * 2131100315.
     */
    public static final int black_overlay = 2131100315;

    public static final int bomb_comment_text_color = 2131100316;

    public static final int bookshelf_put_in_dialog_background = 2131100317;

    public static final int bookshelf_put_in_text = 2131100318;

    public static final int bottom_loading_background_color = 2131100319;

    public static final int bottom_loading_text_color = 2131100320;

    public static final int bottom_no_net_text_color = 2131100321;

    public static final int box_dialog_message_text_color = 2131100322;

    public static final int bright_foreground_disabled_material_dark = 2131100323;

    public static final int bright_foreground_disabled_material_light = 2131100324;

    public static final int bright_foreground_inverse_material_dark = 2131100325;

    public static final int bright_foreground_inverse_material_light = 2131100326;

    public static final int bright_foreground_material_dark = 2131100327;

    public static final int bright_foreground_material_light = 2131100328;

    public static final int btn_bg_press = 2131100329;

    public static final int btn_bg_press_2 = 2131100330;

    public static final int btn_bg_press_tp = 2131100331;

    public static final int bubble_bg_color = 2131100332;

    public static final int bubble_link_text_color = 2131100333;

    public static final int bubble_text_color = 2131100334;

    public static final int button_material_dark = 2131100335;

    public static final int button_material_light = 2131100336;

    public static final int c0000000 = 2131100337;

    public static final int c_59000000 = 2131100338;

    public static final int card_background_color = 2131100339;

    public static final int card_item_already_read_text = 2131100340;

    public static final int card_item_bottom_text_broad_color = 2131100341;

    public static final int card_item_bottom_text_color = 2131100342;

    public static final int card_item_bottom_text_label_hot_color = 2131100343;

    public static final int card_item_imageView_background = 2131100344;

    public static final int card_item_no_read_text = 2131100345;

    public static final int card_item_normal_background = 2131100346;

    public static final int card_item_press_background = 2131100347;

    public static final int card_item_refresh_background = 2131100348;

    public static final int card_item_refresh_background_color = 2131100349;

    public static final int card_item_refresh_text_down = 2131100350;

    public static final int card_item_refresh_text_normal = 2131100351;

    public static final int card_item_stream_app_bottomright_background = 2131100352;

    public static final int card_pager_selected_title_color = 2131100353;

    public static final int card_pager_title_divider_color = 2131100354;

    public static final int card_pager_unselected_title_color = 2131100355;

    public static final int card_settings_text_color = 2131100356;

    public static final int cardview_dark_background = 2131100357;

    public static final int cardview_light_background = 2131100358;

    public static final int cardview_shadow_end_color = 2131100359;

    public static final int cardview_shadow_start_color = 2131100360;

    public static final int category_list_item_background = 2131100361;

    public static final int category_subcategories_radio_button_text_color = 2131100362;

    public static final int chapter_activity_background = 2131100363;

    public static final int chapter_area_background = 2131100364;

    public static final int chapter_divider = 2131100365;

    public static final int chapter_item_text_current = 2131100366;

    public static final int chapter_text_book_author = 2131100367;

    public static final int chapter_text_book_name = 2131100368;

    public static final int checkbox_themeable_attribute_color = 2131100369;

    public static final int clicked_model_coclor = 2131100370;

    public static final int colorAccent = 2131100371;

    public static final int colorPrimary = 2131100372;

    public static final int colorPrimaryDark = 2131100373;

    public static final int colorPrimaryFocus = 2131100374;

    /**
     * Follows colorPrimaryFocus because '_' sorts after the uppercase letters A and P that the
     * colorAccent and colorPrimary names carry at that position.
     */
    public static final int color_00D8D8D8 = 2131100375;

    public static final int color_080C28 = 2131100376;

    public static final int color_0a0a12 = 2131100377;

    public static final int color_191919 = 2131100378;

    public static final int color_22ffffff = 2131100379;

    public static final int color_303030 = 2131100380;

    public static final int color_51000000 = 2131100381;

    public static final int color_58000000 = 2131100382;

    public static final int color_666666 = 2131100383;

    public static final int color_783314 = 2131100384;

    public static final int color_7e7e7e = 2131100385;

    public static final int color_858582 = 2131100386;

    public static final int color_88eeeeee = 2131100387;

    public static final int color_88ffffff = 2131100388;

    public static final int color_8C8AE4 = 2131100389;

    public static final int color_9F9F9F = 2131100390;

    public static final int color_B8BABA = 2131100391;

    public static final int color_EAEAEA = 2131100392;

    public static final int color_FF8C8AE4 = 2131100393;

    /**
     * Comes after color_FF8C8AE4 because every uppercase letter sorts below every lowercase
     * letter; its value is 2131100394.
     */
    public static final int color_aaffffff = 2131100394;

    public static final int color_black = 2131100395;

    public static final int color_book_category = 2131100396;

    public static final int color_e0e0e0 = 2131100397;

    public static final int color_f0f0f0 = 2131100398;

    public static final int color_f2804e = 2131100399;

    public static final int color_ff5454 = 2131100400;

    public static final int color_gray = 2131100401;

    public static final int color_origion = 2131100402;

    public static final int color_pure_white = 2131100403;

    public static final int color_red = 2131100404;

    public static final int color_tab_item = 2131100405;

    public static final int color_transparent = 2131100406;

    public static final int color_withe = 2131100407;

    public static final int color_yellow = 2131100408;

    public static final int comment_detail_content_like_num = 2131100409;

    public static final int comment_detail_content_unlike_num = 2131100410;

    public static final int comment_popup_item_press_bg = 2131100411;

    public static final int common_gray = 2131100412;

    public static final int common_half_alpha = 2131100413;

    public static final int common_menu_cancel_text_color_bg = 2131100414;

    public static final int common_menu_cancel_text_color_day = 2131100415;

    public static final int common_menu_cancel_text_color_night = 2131100416;

    public static final int common_menu_content_bg = 2131100417;

    public static final int common_menu_content_bg_photos = 2131100418;

    public static final int common_menu_item_text = 2131100419;

    public static final int common_menu_item_text_photos = 2131100420;

    public static final int common_menu_item_tip_text = 2131100421;

    public static final int common_menu_mask = 2131100422;

    public static final int common_menu_multi_incognito_text_color = 2131100423;

    public static final int common_menu_share_split_line_day = 2131100424;

    public static final int common_menu_split_line_day = 2131100425;

    public static final int common_menu_split_line_night_dark = 2131100426;

    public static final int common_menu_text_cancel_bg_dark = 2131100427;

    public static final int common_menu_text_cancel_color_day = 2131100428;

    public static final int common_menu_text_cancel_color_day_pressed = 2131100429;

    public static final int common_menu_text_cancel_color_night = 2131100430;

    public static final int common_menu_text_cancel_color_night_pressed = 2131100431;

    public static final int common_tool_bar_comment_input_text_color = 2131100432;

    public static final int common_tool_bar_comment_input_text_color_close_comment_minvideo = 2131100433;

    public static final int common_tool_bar_comment_input_text_color_close_comment_photos = 2131100434;

    public static final int common_tool_bar_comment_input_text_color_mini_video = 2131100435;

    public static final int common_tool_bar_comment_input_text_color_photo = 2131100436;

    public static final int common_tool_tips_b = 2131100437;

    public static final int common_wenda_tool_bar_divid_color = 2131100438;

    public static final int context_menu_bg = 2131100439;

    public static final int context_menu_divider_color = 2131100440;

    public static final int context_menu_item_pressed_color = 2131100441;

    public static final int context_menu_item_title_color = 2131100442;

    public static final int core_permission_dialog_info_color = 2131100443;

    public static final int core_permission_go_setting_text_color = 2131100444;

    public static final int core_permission_guide_icon_text_color = 2131100445;

    public static final int core_permission_next_step_text_color = 2131100446;

    public static final int core_permission_next_step_top_divider_color = 2131100447;

    public static final int custom_blue_btn_bg_color = 2131100448;

    public static final int custom_blue_btn_bg_color_pressed = 2131100449;

    public static final int custom_blue_btn_text_color = 2131100450;

    public static final int custom_blue_btn_text_color_pressed = 2131100451;

    public static final int custom_blue_btn_text_color_selector = 2131100452;

    public static final int custom_dialog_btn_bg_pressed_color = 2131100453;

    public static final int custom_dialog_btn_bg_selector = 2131100454;

    public static final int da000000 = 2131100455;

    public static final int darker_gray = 2131100456;

    public static final int dasou_toast_bg_color = 2131100457;

    public static final int design_bottom_navigation_shadow_color = 2131100458;

    public static final int design_box_stroke_color = 2131100459;

    public static final int design_dark_default_color_background = 2131100460;

    public static final int design_dark_default_color_error = 2131100461;

    public static final int design_dark_default_color_on_background = 2131100462;

    public static final int design_dark_default_color_on_error = 2131100463;

    public static final int design_dark_default_color_on_primary = 2131100464;

    public static final int design_dark_default_color_on_secondary = 2131100465;

    public static final int design_dark_default_color_on_surface = 2131100466;

    public static final int design_dark_default_color_primary = 2131100467;

    public static final int design_dark_default_color_primary_dark = 2131100468;

    public static final int design_dark_default_color_primary_variant = 2131100469;

    public static final int design_dark_default_color_secondary = 2131100470;

    public static final int design_dark_default_color_secondary_variant = 2131100471;

    public static final int design_dark_default_color_surface = 2131100472;

    public static final int design_default_color_background = 2131100473;

    public static final int design_default_color_error = 2131100474;

    public static final int design_default_color_on_background = 2131100475;

    public static final int design_default_color_on_error = 2131100476;

    public static final int design_default_color_on_primary = 2131100477;

    public static final int design_default_color_on_secondary = 2131100478;

    public static final int design_default_color_on_surface = 2131100479;

    public static final int design_default_color_primary = 2131100480;

    public static final int design_default_color_primary_dark = 2131100481;

    public static final int design_default_color_primary_variant = 2131100482;

    public static final int design_default_color_secondary = 2131100483;

    public static final int design_default_color_secondary_variant = 2131100484;

    public static final int design_default_color_surface = 2131100485;

    public static final int design_error = 2131100486;

    public static final int design_fab_shadow_end_color = 2131100487;

    public static final int design_fab_shadow_mid_color = 2131100488;

    public static final int design_fab_shadow_start_color = 2131100489;

    public static final int design_fab_stroke_end_inner_color = 2131100490;

    public static final int design_fab_stroke_end_outer_color = 2131100491;

    public static final int design_fab_stroke_top_inner_color = 2131100492;

    public static final int design_fab_stroke_top_outer_color = 2131100493;

    public static final int design_icon_tint = 2131100494;

    public static final int design_snackbar_background_color = 2131100495;

    public static final int dialog_btn_text_color = 2131100496;

    public static final int dialog_immersion_status_bar_color = 2131100497;

    public static final int dialog_title_text_color = 2131100498;

    public static final int dim_foreground_disabled_material_dark = 2131100499;

    public static final int dim_foreground_disabled_material_light = 2131100500;

    public static final int dim_foreground_material_dark = 2131100501;

    public static final int dim_foreground_material_light = 2131100502;

    public static final int discovery_home_menu_item_press_color = 2131100503;

    public static final int discovery_home_menu_text_color = 2131100504;

    public static final int div_pad_gray_color = 2131100505;

    public static final int download_item_delete_pressed_color = 2131100506;

    public static final int download_item_delete_pressed_color_n = 2131100507;

    public static final int download_item_title_color = 2131100508;

    public static final int download_title_color = 2131100509;

    public static final int downloading_progress_bg = 2131100510;

    public static final int downloading_run_progress_run = 2131100511;

    public static final int e5101010 = 2131100512;

    public static final int e526252b = 2131100513;

    public static final int e6e6e6 = 2131100514;

    public static final int ec_store_window_background = 2131100515;

    public static final int edittext_wrapper_hint_text = 2131100516;

    public static final int edittext_wrapper_text = 2131100517;

    public static final int ee6420 = 2131100518;

    public static final int eeeeee = 2131100519;

    public static final int empty_btn_solid_pressed = 2131100520;

    public static final int empty_btn_stroke_pressed = 2131100521;

    public static final int empty_layout_backgroud = 2131100522;

    public static final int empty_view_btn_text_pressed = 2131100523;

    public static final int emptyview_btn_text_color = 2131100524;

    public static final int emptyview_btn_text_color_night = 2131100525;

    public static final int emptyview_subtitle_text_color = 2131100526;

    public static final int emptyview_subtitle_text_color_night = 2131100527;

    public static final int emptyview_title_text_color = 2131100528;

    public static final int emptyview_title_text_color_night = 2131100529;

    public static final int err_desc_txt_color = 2131100530;

    public static final int error = 2131100531;

    public static final int error_color_material_dark = 2131100532;

    public static final int error_color_material_light = 2131100533;

    public static final int f7534f = 2131100534;

    public static final int f7f7f7 = 2131100535;

    public static final int feedCreateBgColorBlack = 2131100536;

    public static final int feedCreateButtonColorBlack = 2131100537;

    public static final int feedDescribColorBlack = 2131100538;

    public static final int feedMediaViewBgColor = 2131100539;

    public static final int feedTitleColorBlack = 2131100540;

    public static final int feed_header_refresh_result_bg_color = 2131100541;

    public static final int feed_header_refresh_result_text_color = 2131100542;

    public static final int feed_share_bubble_fill_color = 2131100543;

    public static final int feed_share_bubble_stroke_color = 2131100544;

    public static final int ff000000 = 2131100545;

    public static final int ff050505 = 2131100546;

    public static final int ff171716 = 2131100547;

    public static final int ff17bbf = 2131100548;

    public static final int ff191919 = 2131100549;

    public static final int ff224554 = 2131100550;

    public static final int ff272727 = 2131100551;

    public static final int ff303030 = 2131100552;

    public static final int ff333333 = 2131100553;

    public static final int ff403730 = 2131100554;

    public static final int ff4c6048 = 2131100555;

    public static final int ff505050 = 2131100556;

    public static final int ff555555 = 2131100557;

    public static final int ff666666 = 2131100558;

    public static final int ff6a602f = 2131100559;

    public static final int ff76310f = 2131100560;

    public static final int ff79251f = 2131100561;

    public static final int ff999999 = 2131100562;

    public static final int ffa03b5d = 2131100563;

    public static final int ffc7d4c6 = 2131100564;

    public static final int ffe4ddc0 = 2131100565;

    public static final int ffeed0da = 2131100566;

    public static final int ffffff = 2131100567;

    public static final int foreground_material_dark = 2131100568;

    public static final int foreground_material_light = 2131100569;

    public static final int gray_333333 = 2131100570;

    public static final int gray_stroke = 2131100571;

    public static final int header_hint_view_color = 2131100572;

    public static final int header_hint_view_text_color = 2131100573;

    public static final int highlight = 2131100574;

    public static final int highlighted_text_material_dark = 2131100575;

    public static final int highlighted_text_material_light = 2131100576;

    public static final int home_menu_separator_color = 2131100577;

    public static final int home_skin_menu_item_divider_color = 2131100578;

    public static final int home_skin_menu_item_pressed_color = 2131100579;

    public static final int home_skin_menu_text_color = 2131100580;

    public static final int home_skin_menu_text_disable_color = 2131100581;

    public static final int home_tab_bubble_tips_text_color = 2131100582;

    public static final int hwTxtReader_bottom_menu_textColor = 2131100583;

    public static final int hwTxtReader_colorTips = 2131100584;

    public static final int hwTxtReader_styleColor1 = 2131100585;

    public static final int hwTxtReader_styleColor2 = 2131100586;

    public static final int hwTxtReader_styleColor3 = 2131100587;

    public static final int hwTxtReader_styleColor4 = 2131100588;

    public static final int hwTxtReader_styleColor5 = 2131100589;

    public static final int inter_color = 2131100590;

    public static final int itemDocrationColor = 2131100591;

    public static final int item_divider_color = 2131100592;

    public static final int jj_tab_normore_color = 2131100593;

    public static final int jj_tab_selected_color = 2131100594;

    public static final int ksad_88_white = 2131100595;

    public static final int ksad_99_black = 2131100596;

    public static final int ksad_99_white = 2131100597;

    public static final int ksad_black_6c = 2131100598;

    public static final int ksad_black_alpha100 = 2131100599;

    public static final int ksad_black_alpha20 = 2131100600;

    public static final int ksad_black_alpha35 = 2131100601;

    public static final int ksad_black_alpha50 = 2131100602;

    public static final int ksad_default_dialog_bg_color = 2131100603;

    public static final int ksad_default_privacy_link_color = 2131100604;

    public static final int ksad_default_shake_btn_bg_color = 2131100605;

    public static final int ksad_gray_9c = 2131100606;

    public static final int ksad_jinniu_end_origin_color = 2131100607;

    public static final int ksad_no_title_common_dialog_negativebtn_color = 2131100608;

    public static final int ksad_no_title_common_dialog_positivebtn_color = 2131100609;

    public static final int ksad_play_again_horizontal_bg = 2131100610;

    public static final int ksad_play_again_horizontal_bg_light = 2131100611;

    public static final int ksad_playable_pre_tips_icon_bg = 2131100612;

    public static final int ksad_reward_main_color = 2131100613;

    public static final int ksad_reward_original_price = 2131100614;

    public static final int ksad_reward_undone_color = 2131100615;

    public static final int ksad_secondary_btn_color = 2131100616;

    public static final int ksad_shake_icon_bg_start_color = 2131100617;

    public static final int ksad_splash_endcard_appdesc_color = 2131100618;

    public static final int ksad_splash_endcard_appversion_color = 2131100619;

    public static final int ksad_splash_endcard_bg_color = 2131100620;

    public static final int ksad_splash_endcard_developer_color = 2131100621;

    public static final int ksad_splash_endcard_name_color = 2131100622;

    public static final int ksad_splash_endcard_ompliance_color = 2131100623;

    public static final int ksad_splash_endcard_title_color = 2131100624;

    public static final int ksad_text_black_222 = 2131100625;

    public static final int ksad_translucent = 2131100626;

    public static final int ksad_white = 2131100627;

    public static final int ksad_white_alpha_20 = 2131100628;

    /**
     * The 600 and 900 suffixes come before A200 and A400 because digits sort below uppercase
     * letters.
     */
    public static final int light_blue_600 = 2131100629;

    public static final int light_blue_900 = 2131100630;

    public static final int light_blue_A200 = 2131100631;

    public static final int light_blue_A400 = 2131100632;

    public static final int light_translucent = 2131100633;

    public static final int link_text_bg_selector = 2131100634;

    public static final int link_text_bg_selector_n = 2131100635;

    public static final int loading_again_text_color = 2131100636;

    public static final int loading_text_color = 2131100637;

    public static final int loaing_fail_text_color = 2131100638;

    /**
     * Offset 991, 0x7F0603DF; the names starting with m3_ begin here.
     */
    public static final int m3_appbar_overlay_color = 2131100639;

    public static final int m3_assist_chip_icon_tint_color = 2131100640;

    public static final int m3_assist_chip_stroke_color = 2131100641;

    public static final int m3_button_background_color_selector = 2131100642;

    public static final int m3_button_foreground_color_selector = 2131100643;

    public static final int m3_button_outline_color_selector = 2131100644;

    public static final int m3_button_ripple_color = 2131100645;

    public static final int m3_button_ripple_color_selector = 2131100646;

    public static final int m3_calendar_item_disabled_text = 2131100647;

    public static final int m3_calendar_item_stroke_color = 2131100648;

    public static final int m3_card_foreground_color = 2131100649;

    public static final int m3_card_ripple_color = 2131100650;

    public static final int m3_card_stroke_color = 2131100651;

    public static final int m3_chip_assist_text_color = 2131100652;

    public static final int m3_chip_background_color = 2131100653;

    public static final int m3_chip_ripple_color = 2131100654;

    public static final int m3_chip_stroke_color = 2131100655;

    public static final int m3_chip_text_color = 2131100656;

    public static final int m3_dark_default_color_primary_text = 2131100657;

    public static final int m3_dark_default_color_secondary_text = 2131100658;

    public static final int m3_dark_highlighted_text = 2131100659;

    public static final int m3_dark_hint_foreground = 2131100660;

    public static final int m3_dark_primary_text_disable_only = 2131100661;

    public static final int m3_default_color_primary_text = 2131100662;

    public static final int m3_default_color_secondary_text = 2131100663;

    public static final int m3_dynamic_dark_default_color_primary_text = 2131100664;

    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100665;

    public static final int m3_dynamic_dark_highlighted_text = 2131100666;

    public static final int m3_dynamic_dark_hint_foreground = 2131100667;

    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100668;

    public static final int m3_dynamic_default_color_primary_text = 2131100669;

    public static final int m3_dynamic_default_color_secondary_text = 2131100670;

    public static final int m3_dynamic_highlighted_text = 2131100671;

    public static final int m3_dynamic_hint_foreground = 2131100672;

    public static final int m3_dynamic_primary_text_disable_only = 2131100673;

    public static final int m3_elevated_chip_background_color = 2131100674;

    public static final int m3_highlighted_text = 2131100675;

    public static final int m3_hint_foreground = 2131100676;

    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100677;

    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100678;

    public static final int m3_navigation_bar_ripple_color_selector = 2131100679;

    public static final int m3_navigation_item_background_color = 2131100680;

    public static final int m3_navigation_item_icon_tint = 2131100681;

    public static final int m3_navigation_item_text_color = 2131100682;

    public static final int m3_popupmenu_overlay_color = 2131100683;

    public static final int m3_primary_text_disable_only = 2131100684;

    public static final int m3_radiobutton_ripple_tint = 2131100685;

    /**
     * Offset 1038, 0x7F06040E. Within each palette the order is 0, 10, 100, 20 and so on, because
     * the suffix is compared as text. These five groups of 13 (neutral, neutral_variant, primary,
     * secondary, tertiary) fill 2131100686 to 2131100750, 65 IDs.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100686;

    public static final int m3_ref_palette_dynamic_neutral10 = 2131100687;

    public static final int m3_ref_palette_dynamic_neutral100 = 2131100688;

    public static final int m3_ref_palette_dynamic_neutral20 = 2131100689;

    public static final int m3_ref_palette_dynamic_neutral30 = 2131100690;

    public static final int m3_ref_palette_dynamic_neutral40 = 2131100691;

    public static final int m3_ref_palette_dynamic_neutral50 = 2131100692;

    public static final int m3_ref_palette_dynamic_neutral60 = 2131100693;

    public static final int m3_ref_palette_dynamic_neutral70 = 2131100694;

    public static final int m3_ref_palette_dynamic_neutral80 = 2131100695;

    public static final int m3_ref_palette_dynamic_neutral90 = 2131100696;

    public static final int m3_ref_palette_dynamic_neutral95 = 2131100697;

    public static final int m3_ref_palette_dynamic_neutral99 = 2131100698;

    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100699;

    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100700;

    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100701;

    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100702;

    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100703;

    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100704;

    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100705;

    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100706;

    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100707;

    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100708;

    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100709;

    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100710;

    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100711;

    public static final int m3_ref_palette_dynamic_primary0 = 2131100712;

    public static final int m3_ref_palette_dynamic_primary10 = 2131100713;

    public static final int m3_ref_palette_dynamic_primary100 = 2131100714;

    public static final int m3_ref_palette_dynamic_primary20 = 2131100715;

    public static final int m3_ref_palette_dynamic_primary30 = 2131100716;

    public static final int m3_ref_palette_dynamic_primary40 = 2131100717;

    public static final int m3_ref_palette_dynamic_primary50 = 2131100718;

    public static final int m3_ref_palette_dynamic_primary60 = 2131100719;

    public static final int m3_ref_palette_dynamic_primary70 = 2131100720;

    public static final int m3_ref_palette_dynamic_primary80 = 2131100721;

    public static final int m3_ref_palette_dynamic_primary90 = 2131100722;

    public static final int m3_ref_palette_dynamic_primary95 = 2131100723;

    public static final int m3_ref_palette_dynamic_primary99 = 2131100724;

    public static final int m3_ref_palette_dynamic_secondary0 = 2131100725;

    public static final int m3_ref_palette_dynamic_secondary10 = 2131100726;

    public static final int m3_ref_palette_dynamic_secondary100 = 2131100727;

    public static final int m3_ref_palette_dynamic_secondary20 = 2131100728;

    public static final int m3_ref_palette_dynamic_secondary30 = 2131100729;

    public static final int m3_ref_palette_dynamic_secondary40 = 2131100730;

    public static final int m3_ref_palette_dynamic_secondary50 = 2131100731;

    public static final int m3_ref_palette_dynamic_secondary60 = 2131100732;

    public static final int m3_ref_palette_dynamic_secondary70 = 2131100733;

    public static final int m3_ref_palette_dynamic_secondary80 = 2131100734;

    public static final int m3_ref_palette_dynamic_secondary90 = 2131100735;

    public static final int m3_ref_palette_dynamic_secondary95 = 2131100736;

    public static final int m3_ref_palette_dynamic_secondary99 = 2131100737;

    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100738;

    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100739;

    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100740;

    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100741;

    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100742;

    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100743;

    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100744;

    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100745;

    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100746;

    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100747;

    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100748;

    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100749;

    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100750;

    /**
     * Follows the m3_ref_palette_dynamic names because 'd' sorts before 'e'.
     */
    public static final int m3_ref_palette_error0 = 2131100751;

    public static final int m3_ref_palette_error10 = 2131100752;

    public static final int m3_ref_palette_error100 = 2131100753;

    public static final int m3_ref_palette_error20 = 2131100754;

    public static final int m3_ref_palette_error30 = 2131100755;

    public static final int m3_ref_palette_error40 = 2131100756;

    public static final int m3_ref_palette_error50 = 2131100757;

    public static final int m3_ref_palette_error60 = 2131100758;

    public static final int m3_ref_palette_error70 = 2131100759;

    public static final int m3_ref_palette_error80 = 2131100760;

    public static final int m3_ref_palette_error90 = 2131100761;

    public static final int m3_ref_palette_error95 = 2131100762;

    public static final int m3_ref_palette_error99 = 2131100763;

    public static final int m3_ref_palette_neutral0 = 2131100764;

    public static final int m3_ref_palette_neutral10 = 2131100765;

    public static final int m3_ref_palette_neutral100 = 2131100766;

    public static final int m3_ref_palette_neutral20 = 2131100767;

    public static final int m3_ref_palette_neutral30 = 2131100768;

    public static final int m3_ref_palette_neutral40 = 2131100769;

    public static final int m3_ref_palette_neutral50 = 2131100770;

    public static final int m3_ref_palette_neutral60 = 2131100771;

    public static final int m3_ref_palette_neutral70 = 2131100772;

    public static final int m3_ref_palette_neutral80 = 2131100773;

    public static final int m3_ref_palette_neutral90 = 2131100774;

    public static final int m3_ref_palette_neutral95 = 2131100775;

    public static final int m3_ref_palette_neutral99 = 2131100776;

    public static final int m3_ref_palette_neutral_variant0 = 2131100777;

    public static final int m3_ref_palette_neutral_variant10 = 2131100778;

    public static final int m3_ref_palette_neutral_variant100 = 2131100779;

    public static final int m3_ref_palette_neutral_variant20 = 2131100780;

    public static final int m3_ref_palette_neutral_variant30 = 2131100781;

    public static final int m3_ref_palette_neutral_variant40 = 2131100782;

    public static final int m3_ref_palette_neutral_variant50 = 2131100783;

    public static final int m3_ref_palette_neutral_variant60 = 2131100784;

    public static final int m3_ref_palette_neutral_variant70 = 2131100785;

    public static final int m3_ref_palette_neutral_variant80 = 2131100786;

    public static final int m3_ref_palette_neutral_variant90 = 2131100787;

    public static final int m3_ref_palette_neutral_variant95 = 2131100788;

    public static final int m3_ref_palette_neutral_variant99 = 2131100789;

    public static final int m3_ref_palette_primary0 = 2131100790;

    public static final int m3_ref_palette_primary10 = 2131100791;

    public static final int m3_ref_palette_primary100 = 2131100792;

    public static final int m3_ref_palette_primary20 = 2131100793;

    public static final int m3_ref_palette_primary30 = 2131100794;

    public static final int m3_ref_palette_primary40 = 2131100795;

    public static final int m3_ref_palette_primary50 = 2131100796;

    public static final int m3_ref_palette_primary60 = 2131100797;

    public static final int m3_ref_palette_primary70 = 2131100798;

    public static final int m3_ref_palette_primary80 = 2131100799;

    public static final int m3_ref_palette_primary90 = 2131100800;

    public static final int m3_ref_palette_primary95 = 2131100801;

    public static final int m3_ref_palette_primary99 = 2131100802;

    public static final int m3_ref_palette_secondary0 = 2131100803;

    public static final int m3_ref_palette_secondary10 = 2131100804;

    public static final int m3_ref_palette_secondary100 = 2131100805;

    public static final int m3_ref_palette_secondary20 = 2131100806;

    public static final int m3_ref_palette_secondary30 = 2131100807;

    public static final int m3_ref_palette_secondary40 = 2131100808;

    public static final int m3_ref_palette_secondary50 = 2131100809;

    public static final int m3_ref_palette_secondary60 = 2131100810;

    public static final int m3_ref_palette_secondary70 = 2131100811;

    public static final int m3_ref_palette_secondary80 = 2131100812;

    public static final int m3_ref_palette_secondary90 = 2131100813;

    public static final int m3_ref_palette_secondary95 = 2131100814;

    public static final int m3_ref_palette_secondary99 = 2131100815;

    public static final int m3_ref_palette_tertiary0 = 2131100816;

    public static final int m3_ref_palette_tertiary10 = 2131100817;

    public static final int m3_ref_palette_tertiary100 = 2131100818;

    public static final int m3_ref_palette_tertiary20 = 2131100819;

    public static final int m3_ref_palette_tertiary30 = 2131100820;

    public static final int m3_ref_palette_tertiary40 = 2131100821;

    public static final int m3_ref_palette_tertiary50 = 2131100822;

    public static final int m3_ref_palette_tertiary60 = 2131100823;

    public static final int m3_ref_palette_tertiary70 = 2131100824;

    public static final int m3_ref_palette_tertiary80 = 2131100825;

    public static final int m3_ref_palette_tertiary90 = 2131100826;

    public static final int m3_ref_palette_tertiary95 = 2131100827;

    public static final int m3_ref_palette_tertiary99 = 2131100828;

    public static final int m3_selection_control_button_tint = 2131100829;

    public static final int m3_selection_control_ripple_color_selector = 2131100830;

    public static final int m3_slider_active_track_color = 2131100831;

    public static final int m3_slider_halo_color = 2131100832;

    public static final int m3_slider_inactive_track_color = 2131100833;

    public static final int m3_slider_thumb_color = 2131100834;

    public static final int m3_switch_thumb_tint = 2131100835;

    public static final int m3_switch_track_tint = 2131100836;

    /**
     * The dark set runs from 2131100837 to 2131100862, 26 IDs. The dynamic dark set that follows
     * has 22, because it carries no error, error_container, on_error or on_error_container
     * entries.
     */
    public static final int m3_sys_color_dark_background = 2131100837;

    public static final int m3_sys_color_dark_error = 2131100838;

    public static final int m3_sys_color_dark_error_container = 2131100839;

    public static final int m3_sys_color_dark_inverse_on_surface = 2131100840;

    public static final int m3_sys_color_dark_inverse_primary = 2131100841;

    public static final int m3_sys_color_dark_inverse_surface = 2131100842;

    public static final int m3_sys_color_dark_on_background = 2131100843;

    public static final int m3_sys_color_dark_on_error = 2131100844;

    public static final int m3_sys_color_dark_on_error_container = 2131100845;

    public static final int m3_sys_color_dark_on_primary = 2131100846;

    public static final int m3_sys_color_dark_on_primary_container = 2131100847;

    public static final int m3_sys_color_dark_on_secondary = 2131100848;

    public static final int m3_sys_color_dark_on_secondary_container = 2131100849;

    public static final int m3_sys_color_dark_on_surface = 2131100850;

    public static final int m3_sys_color_dark_on_surface_variant = 2131100851;

    public static final int m3_sys_color_dark_on_tertiary = 2131100852;

    public static final int m3_sys_color_dark_on_tertiary_container = 2131100853;

    public static final int m3_sys_color_dark_outline = 2131100854;

    public static final int m3_sys_color_dark_primary = 2131100855;

    public static final int m3_sys_color_dark_primary_container = 2131100856;

    public static final int m3_sys_color_dark_secondary = 2131100857;

    public static final int m3_sys_color_dark_secondary_container = 2131100858;

    public static final int m3_sys_color_dark_surface = 2131100859;

    public static final int m3_sys_color_dark_surface_variant = 2131100860;

    public static final int m3_sys_color_dark_tertiary = 2131100861;

    public static final int m3_sys_color_dark_tertiary_container = 2131100862;

    /**
     * Starts at 2131100863 straight after m3_sys_color_dark_tertiary_container, since "dark_t"
     * sorts before "dynamic".
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131100863;

    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100864;

    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100865;

    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100866;

    public static final int m3_sys_color_dynamic_dark_on_background = 2131100867;

    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100868;

    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100869;

    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100870;

    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100871;

    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100872;

    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100873;

    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100874;

    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100875;

    public static final int m3_sys_color_dynamic_dark_outline = 2131100876;

    public static final int m3_sys_color_dynamic_dark_primary = 2131100877;

    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100878;

    public static final int m3_sys_color_dynamic_dark_secondary = 2131100879;

    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100880;

    public static final int m3_sys_color_dynamic_dark_surface = 2131100881;

    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100882;

    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100883;

    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100884;

    public static final int m3_sys_color_dynamic_light_background = 2131100885;

    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100886;

    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100887;

    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100888;

    public static final int m3_sys_color_dynamic_light_on_background = 2131100889;

    public static final int m3_sys_color_dynamic_light_on_primary = 2131100890;

    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100891;

    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100892;

    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100893;

    public static final int m3_sys_color_dynamic_light_on_surface = 2131100894;

    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100895;

    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100896;

    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100897;

    public static final int m3_sys_color_dynamic_light_outline = 2131100898;

    public static final int m3_sys_color_dynamic_light_primary = 2131100899;

    public static final int m3_sys_color_dynamic_light_primary_container = 2131100900;

    public static final int m3_sys_color_dynamic_light_secondary = 2131100901;

    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100902;

    public static final int m3_sys_color_dynamic_light_surface = 2131100903;

    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100904;

    public static final int m3_sys_color_dynamic_light_tertiary = 2131100905;

    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100906;

    public static final int m3_sys_color_light_background = 2131100907;

    public static final int m3_sys_color_light_error = 2131100908;

    public static final int m3_sys_color_light_error_container = 2131100909;

    public static final int m3_sys_color_light_inverse_on_surface = 2131100910;

    public static final int m3_sys_color_light_inverse_primary = 2131100911;

    public static final int m3_sys_color_light_inverse_surface = 2131100912;

    public static final int m3_sys_color_light_on_background = 2131100913;

    public static final int m3_sys_color_light_on_error = 2131100914;

    public static final int m3_sys_color_light_on_error_container = 2131100915;

    public static final int m3_sys_color_light_on_primary = 2131100916;

    public static final int m3_sys_color_light_on_primary_container = 2131100917;

    public static final int m3_sys_color_light_on_secondary = 2131100918;

    public static final int m3_sys_color_light_on_secondary_container = 2131100919;

    public static final int m3_sys_color_light_on_surface = 2131100920;

    public static final int m3_sys_color_light_on_surface_variant = 2131100921;

    public static final int m3_sys_color_light_on_tertiary = 2131100922;

    public static final int m3_sys_color_light_on_tertiary_container = 2131100923;

    public static final int m3_sys_color_light_outline = 2131100924;

    public static final int m3_sys_color_light_primary = 2131100925;

    public static final int m3_sys_color_light_primary_container = 2131100926;

    public static final int m3_sys_color_light_secondary = 2131100927;

    public static final int m3_sys_color_light_secondary_container = 2131100928;

    public static final int m3_sys_color_light_surface = 2131100929;

    public static final int m3_sys_color_light_surface_variant = 2131100930;

    public static final int m3_sys_color_light_tertiary = 2131100931;

    public static final int m3_sys_color_light_tertiary_container = 2131100932;

    public static final int m3_tabs_icon_color = 2131100933;

    public static final int m3_tabs_ripple_color = 2131100934;

    public static final int m3_text_button_background_color_selector = 2131100935;

    public static final int m3_text_button_foreground_color_selector = 2131100936;

    public static final int m3_text_button_ripple_color_selector = 2131100937;

    public static final int m3_textfield_filled_background_color = 2131100938;

    public static final int m3_textfield_indicator_text_color = 2131100939;

    public static final int m3_textfield_input_text_color = 2131100940;

    public static final int m3_textfield_label_color = 2131100941;

    public static final int m3_textfield_stroke_color = 2131100942;

    public static final int m3_timepicker_button_background_color = 2131100943;

    public static final int m3_timepicker_button_ripple_color = 2131100944;

    public static final int m3_timepicker_button_text_color = 2131100945;

    public static final int m3_timepicker_clock_text_color = 2131100946;

    public static final int m3_timepicker_display_background_color = 2131100947;

    public static final int m3_timepicker_display_ripple_color = 2131100948;

    public static final int m3_timepicker_display_stroke_color = 2131100949;

    public static final int m3_timepicker_display_text_color = 2131100950;

    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100951;

    public static final int m3_timepicker_secondary_text_button_text_color = 2131100952;

    public static final int m3_tonal_button_ripple_color_selector = 2131100953;

    /**
     * Offset 1306, 0x7F06051A; the names starting with material_ begin here.
     */
    public static final int material_blue_grey_800 = 2131100954;

    public static final int material_blue_grey_900 = 2131100955;

    public static final int material_blue_grey_950 = 2131100956;

    public static final int material_cursor_color = 2131100957;

    public static final int material_deep_teal_200 = 2131100958;

    public static final int material_deep_teal_500 = 2131100959;

    public static final int material_divider_color = 2131100960;

    public static final int material_dynamic_neutral0 = 2131100961;

    public static final int material_dynamic_neutral10 = 2131100962;

    public static final int material_dynamic_neutral100 = 2131100963;

    public static final int material_dynamic_neutral20 = 2131100964;

    public static final int material_dynamic_neutral30 = 2131100965;

    public static final int material_dynamic_neutral40 = 2131100966;

    public static final int material_dynamic_neutral50 = 2131100967;

    public static final int material_dynamic_neutral60 = 2131100968;

    public static final int material_dynamic_neutral70 = 2131100969;

    public static final int material_dynamic_neutral80 = 2131100970;

    public static final int material_dynamic_neutral90 = 2131100971;

    public static final int material_dynamic_neutral95 = 2131100972;

    public static final int material_dynamic_neutral99 = 2131100973;

    public static final int material_dynamic_neutral_variant0 = 2131100974;

    public static final int material_dynamic_neutral_variant10 = 2131100975;

    public static final int material_dynamic_neutral_variant100 = 2131100976;

    public static final int material_dynamic_neutral_variant20 = 2131100977;

    public static final int material_dynamic_neutral_variant30 = 2131100978;

    public static final int material_dynamic_neutral_variant40 = 2131100979;

    public static final int material_dynamic_neutral_variant50 = 2131100980;

    public static final int material_dynamic_neutral_variant60 = 2131100981;

    public static final int material_dynamic_neutral_variant70 = 2131100982;

    public static final int material_dynamic_neutral_variant80 = 2131100983;

    public static final int material_dynamic_neutral_variant90 = 2131100984;

    public static final int material_dynamic_neutral_variant95 = 2131100985;

    public static final int material_dynamic_neutral_variant99 = 2131100986;

    public static final int material_dynamic_primary0 = 2131100987;

    public static final int material_dynamic_primary10 = 2131100988;

    public static final int material_dynamic_primary100 = 2131100989;

    public static final int material_dynamic_primary20 = 2131100990;

    public static final int material_dynamic_primary30 = 2131100991;

    public static final int material_dynamic_primary40 = 2131100992;

    public static final int material_dynamic_primary50 = 2131100993;

    public static final int material_dynamic_primary60 = 2131100994;

    public static final int material_dynamic_primary70 = 2131100995;

    public static final int material_dynamic_primary80 = 2131100996;

    public static final int material_dynamic_primary90 = 2131100997;

    public static final int material_dynamic_primary95 = 2131100998;

    public static final int material_dynamic_primary99 = 2131100999;

    public static final int material_dynamic_secondary0 = 2131101000;

    public static final int material_dynamic_secondary10 = 2131101001;

    public static final int material_dynamic_secondary100 = 2131101002;

    public static final int material_dynamic_secondary20 = 2131101003;

    public static final int material_dynamic_secondary30 = 2131101004;

    public static final int material_dynamic_secondary40 = 2131101005;

    public static final int material_dynamic_secondary50 = 2131101006;

    public static final int material_dynamic_secondary60 = 2131101007;

    public static final int material_dynamic_secondary70 = 2131101008;

    public static final int material_dynamic_secondary80 = 2131101009;

    public static final int material_dynamic_secondary90 = 2131101010;

    public static final int material_dynamic_secondary95 = 2131101011;

    public static final int material_dynamic_secondary99 = 2131101012;

    public static final int material_dynamic_tertiary0 = 2131101013;

    public static final int material_dynamic_tertiary10 = 2131101014;

    public static final int material_dynamic_tertiary100 = 2131101015;

    public static final int material_dynamic_tertiary20 = 2131101016;

    public static final int material_dynamic_tertiary30 = 2131101017;

    public static final int material_dynamic_tertiary40 = 2131101018;

    public static final int material_dynamic_tertiary50 = 2131101019;

    public static final int material_dynamic_tertiary60 = 2131101020;

    public static final int material_dynamic_tertiary70 = 2131101021;

    public static final int material_dynamic_tertiary80 = 2131101022;

    public static final int material_dynamic_tertiary90 = 2131101023;

    public static final int material_dynamic_tertiary95 = 2131101024;

    public static final int material_dynamic_tertiary99 = 2131101025;

    /**
     * The order is 100, 300, 50, 600, because '5' is compared as a single character against '1',
     * '3' and '6'.
     */
    public static final int material_grey_100 = 2131101026;

    public static final int material_grey_300 = 2131101027;

    public static final int material_grey_50 = 2131101028;

    public static final int material_grey_600 = 2131101029;

    public static final int material_grey_800 = 2131101030;

    public static final int material_grey_850 = 2131101031;

    public static final int material_grey_900 = 2131101032;

    public static final int material_on_background_disabled = 2131101033;

    public static final int material_on_background_emphasis_high_type = 2131101034;

    public static final int material_on_background_emphasis_medium = 2131101035;

    public static final int material_on_primary_disabled = 2131101036;

    public static final int material_on_primary_emphasis_high_type = 2131101037;

    public static final int material_on_primary_emphasis_medium = 2131101038;

    public static final int material_on_surface_disabled = 2131101039;

    public static final int material_on_surface_emphasis_high_type = 2131101040;

    public static final int material_on_surface_emphasis_medium = 2131101041;

    public static final int material_on_surface_stroke = 2131101042;

    public static final int material_slider_active_tick_marks_color = 2131101043;

    public static final int material_slider_active_track_color = 2131101044;

    public static final int material_slider_halo_color = 2131101045;

    public static final int material_slider_inactive_tick_marks_color = 2131101046;

    public static final int material_slider_inactive_track_color = 2131101047;

    public static final int material_slider_thumb_color = 2131101048;

    public static final int material_timepicker_button_background = 2131101049;

    public static final int material_timepicker_button_stroke = 2131101050;

    public static final int material_timepicker_clock_text_color = 2131101051;

    public static final int material_timepicker_clockface = 2131101052;

    public static final int material_timepicker_modebutton_tint = 2131101053;

    /**
     * Offset 1406, 0x7F06057E, the first name starting with md_. Within each hue the suffixes run
     * 100, 200, 300, 400, 50, 500 and so on by text order, and the A-prefixed ones come last.
     */
    public static final int md_amber_100 = 2131101054;

    public static final int md_amber_200 = 2131101055;

    public static final int md_amber_300 = 2131101056;

    public static final int md_amber_400 = 2131101057;

    public static final int md_amber_50 = 2131101058;

    public static final int md_amber_500 = 2131101059;

    public static final int md_amber_600 = 2131101060;

    public static final int md_amber_700 = 2131101061;

    public static final int md_amber_800 = 2131101062;

    public static final int md_amber_900 = 2131101063;

    public static final int md_amber_A100 = 2131101064;

    public static final int md_amber_A200 = 2131101065;

    public static final int md_amber_A400 = 2131101066;

    public static final int md_amber_A700 = 2131101067;

    /**
     * Sits between the amber and blue names, since "bla" sorts before "blu".
     */
    public static final int md_black_1000 = 2131101068;

    public static final int md_blue_100 = 2131101069;

    public static final int md_blue_200 = 2131101070;

    public static final int md_blue_300 = 2131101071;

    public static final int md_blue_400 = 2131101072;

    public static final int md_blue_50 = 2131101073;

    public static final int md_blue_500 = 2131101074;

    public static final int md_blue_600 = 2131101075;

    public static final int md_blue_700 = 2131101076;

    public static final int md_blue_800 = 2131101077;

    public static final int md_blue_900 = 2131101078;

    public static final int md_blue_A100 = 2131101079;

    public static final int md_blue_A200 = 2131101080;

    public static final int md_blue_A400 = 2131101081;

    public static final int md_blue_A700 = 2131101082;

    public static final int md_blue_grey_100 = 2131101083;

    public static final int md_blue_grey_200 = 2131101084;

    public static final int md_blue_grey_300 = 2131101085;

    public static final int md_blue_grey_400 = 2131101086;

    public static final int md_blue_grey_50 = 2131101087;

    public static final int md_blue_grey_500 = 2131101088;

    public static final int md_blue_grey_600 = 2131101089;

    public static final int md_blue_grey_700 = 2131101090;

    public static final int md_blue_grey_800 = 2131101091;

    public static final int md_blue_grey_900 = 2131101092;

    public static final int md_brown_100 = 2131101093;

    public static final int md_brown_200 = 2131101094;

    public static final int md_brown_300 = 2131101095;

    public static final int md_brown_400 = 2131101096;

    public static final int md_brown_50 = 2131101097;

    public static final int md_brown_500 = 2131101098;

    public static final int md_brown_600 = 2131101099;

    public static final int md_brown_700 = 2131101100;

    public static final int md_brown_800 = 2131101101;

    public static final int md_brown_900 = 2131101102;

    public static final int md_cyan_100 = 2131101103;

    public static final int md_cyan_200 = 2131101104;

    public static final int md_cyan_300 = 2131101105;

    public static final int md_cyan_400 = 2131101106;

    public static final int md_cyan_50 = 2131101107;

    public static final int md_cyan_500 = 2131101108;

    public static final int md_cyan_600 = 2131101109;

    public static final int md_cyan_700 = 2131101110;

    public static final int md_cyan_800 = 2131101111;

    public static final int md_cyan_900 = 2131101112;

    public static final int md_cyan_A100 = 2131101113;

    public static final int md_cyan_A200 = 2131101114;

    public static final int md_cyan_A400 = 2131101115;

    public static final int md_cyan_A700 = 2131101116;

    public static final int md_dark_appbar = 2131101117;

    public static final int md_dark_background = 2131101118;

    public static final int md_dark_cards = 2131101119;

    public static final int md_dark_dialogs = 2131101120;

    public static final int md_dark_disabled = 2131101121;

    public static final int md_dark_dividers = 2131101122;

    public static final int md_dark_primary_icon = 2131101123;

    public static final int md_dark_primary_text = 2131101124;

    public static final int md_dark_secondary = 2131101125;

    public static final int md_dark_statusbar = 2131101126;

    public static final int md_deep_orange_100 = 2131101127;

    public static final int md_deep_orange_200 = 2131101128;

    public static final int md_deep_orange_300 = 2131101129;

    public static final int md_deep_orange_400 = 2131101130;

    public static final int md_deep_orange_50 = 2131101131;

    public static final int md_deep_orange_500 = 2131101132;

    public static final int md_deep_orange_600 = 2131101133;

    public static final int md_deep_orange_700 = 2131101134;

    public static final int md_deep_orange_800 = 2131101135;

    public static final int md_deep_orange_900 = 2131101136;

    public static final int md_deep_orange_A100 = 2131101137;

    public static final int md_deep_orange_A200 = 2131101138;

    public static final int md_deep_orange_A400 = 2131101139;

    public static final int md_deep_orange_A700 = 2131101140;

    public static final int md_deep_purple_100 = 2131101141;

    public static final int md_deep_purple_200 = 2131101142;

    public static final int md_deep_purple_300 = 2131101143;

    public static final int md_deep_purple_400 = 2131101144;

    public static final int md_deep_purple_50 = 2131101145;

    public static final int md_deep_purple_500 = 2131101146;

    public static final int md_deep_purple_600 = 2131101147;

    public static final int md_deep_purple_700 = 2131101148;

    public static final int md_deep_purple_800 = 2131101149;

    public static final int md_deep_purple_900 = 2131101150;

    public static final int md_deep_purple_A100 = 2131101151;

    public static final int md_deep_purple_A200 = 2131101152;

    public static final int md_deep_purple_A400 = 2131101153;

    public static final int md_deep_purple_A700 = 2131101154;

    public static final int md_green_100 = 2131101155;

    public static final int md_green_200 = 2131101156;

    public static final int md_green_300 = 2131101157;

    public static final int md_green_400 = 2131101158;

    public static final int md_green_50 = 2131101159;

    public static final int md_green_500 = 2131101160;

    public static final int md_green_600 = 2131101161;

    public static final int md_green_700 = 2131101162;

    public static final int md_green_800 = 2131101163;

    public static final int md_green_900 = 2131101164;

    public static final int md_green_A100 = 2131101165;

    public static final int md_green_A200 = 2131101166;

    public static final int md_green_A400 = 2131101167;

    public static final int md_green_A700 = 2131101168;

    public static final int md_grey_100 = 2131101169;

    public static final int md_grey_200 = 2131101170;

    public static final int md_grey_300 = 2131101171;

    public static final int md_grey_400 = 2131101172;

    public static final int md_grey_50 = 2131101173;

    public static final int md_grey_500 = 2131101174;

    public static final int md_grey_600 = 2131101175;

    public static final int md_grey_700 = 2131101176;

    public static final int md_grey_800 = 2131101177;

    public static final int md_grey_850 = 2131101178;

    public static final int md_grey_900 = 2131101179;

    public static final int md_indigo_100 = 2131101180;

    public static final int md_indigo_200 = 2131101181;

    public static final int md_indigo_300 = 2131101182;

    public static final int md_indigo_400 = 2131101183;

    public static final int md_indigo_50 = 2131101184;

    public static final int md_indigo_500 = 2131101185;

    public static final int md_indigo_600 = 2131101186;

    public static final int md_indigo_700 = 2131101187;

    public static final int md_indigo_800 = 2131101188;

    public static final int md_indigo_900 = 2131101189;

    public static final int md_indigo_A100 = 2131101190;

    public static final int md_indigo_A200 = 2131101191;

    public static final int md_indigo_A400 = 2131101192;

    public static final int md_indigo_A700 = 2131101193;

    public static final int md_light_appbar = 2131101194;

    public static final int md_light_background = 2131101195;

    /**
     * Falls inside the md_light_ names after md_light_background, because "light_bl" sorts after
     * "light_ba".
     */
    public static final int md_light_blue_100 = 2131101196;

    public static final int md_light_blue_200 = 2131101197;

    public static final int md_light_blue_300 = 2131101198;

    public static final int md_light_blue_400 = 2131101199;

    public static final int md_light_blue_50 = 2131101200;

    public static final int md_light_blue_500 = 2131101201;

    public static final int md_light_blue_600 = 2131101202;

    public static final int md_light_blue_700 = 2131101203;

    public static final int md_light_blue_800 = 2131101204;

    public static final int md_light_blue_900 = 2131101205;

    public static final int md_light_blue_A100 = 2131101206;

    public static final int md_light_blue_A200 = 2131101207;

    public static final int md_light_blue_A400 = 2131101208;

    public static final int md_light_blue_A700 = 2131101209;

    public static final int md_light_cards = 2131101210;

    public static final int md_light_dialogs = 2131101211;

    public static final int md_light_disabled = 2131101212;

    public static final int md_light_dividers = 2131101213;

    public static final int md_light_green_100 = 2131101214;

    public static final int md_light_green_200 = 2131101215;

    public static final int md_light_green_300 = 2131101216;

    public static final int md_light_green_400 = 2131101217;

    public static final int md_light_green_50 = 2131101218;

    public static final int md_light_green_500 = 2131101219;

    public static final int md_light_green_600 = 2131101220;

    public static final int md_light_green_700 = 2131101221;

    public static final int md_light_green_800 = 2131101222;

    public static final int md_light_green_900 = 2131101223;

    public static final int md_light_green_A100 = 2131101224;

    public static final int md_light_green_A200 = 2131101225;

    public static final int md_light_green_A400 = 2131101226;

    public static final int md_light_green_A700 = 2131101227;

    public static final int md_light_primary_icon = 2131101228;

    public static final int md_light_primary_text = 2131101229;

    public static final int md_light_secondary = 2131101230;

    public static final int md_light_statusbar = 2131101231;

    public static final int md_lime_100 = 2131101232;

    public static final int md_lime_200 = 2131101233;

    public static final int md_lime_300 = 2131101234;

    public static final int md_lime_400 = 2131101235;

    public static final int md_lime_50 = 2131101236;

    public static final int md_lime_500 = 2131101237;

    public static final int md_lime_600 = 2131101238;

    public static final int md_lime_700 = 2131101239;

    public static final int md_lime_800 = 2131101240;

    public static final int md_lime_900 = 2131101241;

    public static final int md_lime_A100 = 2131101242;

    public static final int md_lime_A200 = 2131101243;

    public static final int md_lime_A400 = 2131101244;

    public static final int md_lime_A700 = 2131101245;

    public static final int md_orange_100 = 2131101246;

    public static final int md_orange_200 = 2131101247;

    public static final int md_orange_300 = 2131101248;

    public static final int md_orange_400 = 2131101249;

    public static final int md_orange_50 = 2131101250;

    public static final int md_orange_500 = 2131101251;

    public static final int md_orange_600 = 2131101252;

    public static final int md_orange_700 = 2131101253;

    public static final int md_orange_800 = 2131101254;

    public static final int md_orange_900 = 2131101255;

    public static final int md_orange_A100 = 2131101256;

    public static final int md_orange_A200 = 2131101257;

    public static final int md_orange_A400 = 2131101258;

    public static final int md_orange_A700 = 2131101259;

    public static final int md_pink_100 = 2131101260;

    public static final int md_pink_200 = 2131101261;

    public static final int md_pink_300 = 2131101262;

    public static final int md_pink_400 = 2131101263;

    public static final int md_pink_50 = 2131101264;

    public static final int md_pink_500 = 2131101265;

    public static final int md_pink_600 = 2131101266;

    public static final int md_pink_700 = 2131101267;

    public static final int md_pink_800 = 2131101268;

    public static final int md_pink_900 = 2131101269;

    public static final int md_pink_A100 = 2131101270;

    public static final int md_pink_A200 = 2131101271;

    public static final int md_pink_A400 = 2131101272;

    public static final int md_pink_A700 = 2131101273;

    public static final int md_purple_100 = 2131101274;

    public static final int md_purple_200 = 2131101275;

    public static final int md_purple_300 = 2131101276;

    public static final int md_purple_400 = 2131101277;

    public static final int md_purple_50 = 2131101278;

    public static final int md_purple_500 = 2131101279;

    public static final int md_purple_600 = 2131101280;

    public static final int md_purple_700 = 2131101281;

    public static final int md_purple_800 = 2131101282;

    public static final int md_purple_900 = 2131101283;

    public static final int md_purple_A100 = 2131101284;

    public static final int md_purple_A200 = 2131101285;

    public static final int md_purple_A400 = 2131101286;

    public static final int md_purple_A700 = 2131101287;

    public static final int md_red_100 = 2131101288;

    public static final int md_red_200 = 2131101289;

    public static final int md_red_300 = 2131101290;

    public static final int md_red_400 = 2131101291;

    public static final int md_red_50 = 2131101292;

    public static final int md_red_500 = 2131101293;

    public static final int md_red_600 = 2131101294;

    public static final int md_red_700 = 2131101295;

    public static final int md_red_800 = 2131101296;

    public static final int md_red_900 = 2131101297;

    public static final int md_red_A100 = 2131101298;

    public static final int md_red_A200 = 2131101299;

    public static final int md_red_A400 = 2131101300;

    public static final int md_red_A700 = 2131101301;

    public static final int md_teal_100 = 2131101302;

    public static final int md_teal_200 = 2131101303;

    public static final int md_teal_300 = 2131101304;

    public static final int md_teal_400 = 2131101305;

    public static final int md_teal_50 = 2131101306;

    public static final int md_teal_500 = 2131101307;

    public static final int md_teal_600 = 2131101308;

    public static final int md_teal_700 = 2131101309;

    public static final int md_teal_800 = 2131101310;

    public static final int md_teal_900 = 2131101311;

    public static final int md_teal_A100 = 2131101312;

    public static final int md_teal_A200 = 2131101313;

    public static final int md_teal_A400 = 2131101314;

    public static final int md_teal_A700 = 2131101315;

    public static final int md_white_1000 = 2131101316;

    public static final int md_yellow_100 = 2131101317;

    public static final int md_yellow_200 = 2131101318;

    public static final int md_yellow_300 = 2131101319;

    public static final int md_yellow_400 = 2131101320;

    public static final int md_yellow_50 = 2131101321;

    public static final int md_yellow_500 = 2131101322;

    public static final int md_yellow_600 = 2131101323;

    public static final int md_yellow_700 = 2131101324;

    public static final int md_yellow_800 = 2131101325;

    public static final int md_yellow_900 = 2131101326;

    public static final int md_yellow_A100 = 2131101327;

    public static final int md_yellow_A200 = 2131101328;

    public static final int md_yellow_A400 = 2131101329;

    public static final int md_yellow_A700 = 2131101330;

    public static final int menu_color_default = 2131101331;

    /**
     * Offset 1684, 0x7F060694; the names starting with mtrl_ begin here.
     */
    public static final int mtrl_btn_bg_color_selector = 2131101332;

    public static final int mtrl_btn_ripple_color = 2131101333;

    public static final int mtrl_btn_stroke_color_selector = 2131101334;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101335;

    public static final int mtrl_btn_text_btn_ripple_color = 2131101336;

    public static final int mtrl_btn_text_color_disabled = 2131101337;

    public static final int mtrl_btn_text_color_selector = 2131101338;

    public static final int mtrl_btn_transparent_bg_color = 2131101339;

    public static final int mtrl_calendar_item_stroke_color = 2131101340;

    public static final int mtrl_calendar_selected_range = 2131101341;

    public static final int mtrl_card_view_foreground = 2131101342;

    public static final int mtrl_card_view_ripple = 2131101343;

    public static final int mtrl_chip_background_color = 2131101344;

    public static final int mtrl_chip_close_icon_tint = 2131101345;

    public static final int mtrl_chip_surface_color = 2131101346;

    public static final int mtrl_chip_text_color = 2131101347;

    public static final int mtrl_choice_chip_background_color = 2131101348;

    public static final int mtrl_choice_chip_ripple_color = 2131101349;

    public static final int mtrl_choice_chip_text_color = 2131101350;

    public static final int mtrl_error = 2131101351;

    public static final int mtrl_fab_bg_color_selector = 2131101352;

    public static final int mtrl_fab_icon_text_color_selector = 2131101353;

    public static final int mtrl_fab_ripple_color = 2131101354;

    public static final int mtrl_filled_background_color = 2131101355;

    public static final int mtrl_filled_icon_tint = 2131101356;

    public static final int mtrl_filled_stroke_color = 2131101357;

    public static final int mtrl_indicator_text_color = 2131101358;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131101359;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101360;

    public static final int mtrl_navigation_bar_item_tint = 2131101361;

    public static final int mtrl_navigation_bar_ripple_color = 2131101362;

    public static final int mtrl_navigation_item_background_color = 2131101363;

    public static final int mtrl_navigation_item_icon_tint = 2131101364;

    public static final int mtrl_navigation_item_text_color = 2131101365;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101366;

    public static final int mtrl_on_surface_ripple_color = 2131101367;

    public static final int mtrl_outlined_icon_tint = 2131101368;

    public static final int mtrl_outlined_stroke_color = 2131101369;

    public static final int mtrl_popupmenu_overlay_color = 2131101370;

    public static final int mtrl_scrim_color = 2131101371;

    public static final int mtrl_tabs_colored_ripple_color = 2131101372;

    public static final int mtrl_tabs_icon_color_selector = 2131101373;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131101374;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131101375;

    public static final int mtrl_tabs_ripple_color = 2131101376;

    public static final int mtrl_text_btn_text_color_selector = 2131101377;

    public static final int mtrl_textinput_default_box_stroke_color = 2131101378;

    public static final int mtrl_textinput_disabled_color = 2131101379;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131101380;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131101381;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101382;

    public static final int navigation_bar_bag = 2131101383;

    public static final int navigator_category_dash_line = 2131101384;

    public static final int news_card_title_background = 2131101385;

    public static final int news_card_title_text_color = 2131101386;

    public static final int night_mask = 2131101387;

    public static final int notification_action_color_filter = 2131101388;

    public static final int notification_icon_bg_color = 2131101389;

    public static final int notification_material_background_media_default_color = 2131101390;

    /**
     * Offset 1743, 0x7F0606CF. The names starting with novel_ run from here to novel_white_n at
     * 2131101616, 226 IDs.
     */
    public static final int novel_ad_info_color = 2131101391;

    public static final int novel_ad_info_color_n = 2131101392;

    public static final int novel_ad_info_night_color = 2131101393;

    public static final int novel_ad_info_night_color_n = 2131101394;

    public static final int novel_ad_video_detail_description = 2131101395;

    public static final int novel_black = 2131101396;

    public static final int novel_bonus_desc_color = 2131101397;

    public static final int novel_bonus_desc_color_n = 2131101398;

    public static final int novel_bonus_title_color = 2131101399;

    public static final int novel_bonus_title_color_n = 2131101400;

    public static final int novel_cash_back_bg = 2131101401;

    public static final int novel_cash_back_divider = 2131101402;

    public static final int novel_cash_back_divider_night = 2131101403;

    public static final int novel_color_000000 = 2131101404;

    public static final int novel_color_000000_bookname = 2131101405;

    public static final int novel_color_000000_bookname_n = 2131101406;

    public static final int novel_color_000000_day = 2131101407;

    public static final int novel_color_000000_n = 2131101408;

    public static final int novel_color_00191919 = 2131101409;

    public static final int novel_color_00ffffff = 2131101410;

    public static final int novel_color_06000000 = 2131101411;

    public static final int novel_color_150900 = 2131101412;

    public static final int novel_color_180d02 = 2131101413;

    public static final int novel_color_191919 = 2131101414;

    public static final int novel_color_191919_n = 2131101415;

    public static final int novel_color_19ffffff = 2131101416;

    public static final int novel_color_1a000000 = 2131101417;

    public static final int novel_color_1b1b1b = 2131101418;

    public static final int novel_color_1f1f1f = 2131101419;

    public static final int novel_color_261508 = 2131101420;

    public static final int novel_color_27000000 = 2131101421;

    public static final int novel_color_2c1b11 = 2131101422;

    public static final int novel_color_303030 = 2131101423;

    public static final int novel_color_303030_n = 2131101424;

    public static final int novel_color_333333 = 2131101425;

    public static final int novel_color_333333_n = 2131101426;

    public static final int novel_color_333333_title = 2131101427;

    public static final int novel_color_333333_title_n = 2131101428;

    public static final int novel_color_3C76FF = 2131101429;

    public static final int novel_color_3C76FF_n = 2131101430;

    public static final int novel_color_405b95 = 2131101431;

    public static final int novel_color_405b95_n = 2131101432;

    public static final int novel_color_422100 = 2131101433;

    public static final int novel_color_472811 = 2131101434;

    public static final int novel_color_492c15 = 2131101435;

    public static final int novel_color_4cffffff = 2131101436;

    public static final int novel_color_4d000000 = 2131101437;

    public static final int novel_color_4d2c12 = 2131101438;

    public static final int novel_color_4d4d4d = 2131101439;

    public static final int novel_color_4deac692 = 2131101440;

    public static final int novel_color_50000000 = 2131101441;

    public static final int novel_color_522810 = 2131101442;

    public static final int novel_color_555555 = 2131101443;

    public static final int novel_color_66000000 = 2131101444;

    public static final int novel_color_666666 = 2131101445;

    public static final int novel_color_666666_line = 2131101446;

    public static final int novel_color_666666_line_n = 2131101447;

    public static final int novel_color_666666_n = 2131101448;

    public static final int novel_color_6b3700 = 2131101449;

    public static final int novel_color_735a31 = 2131101450;

    public static final int novel_color_76b316 = 2131101451;

    public static final int novel_color_76b316_n = 2131101452;

    public static final int novel_color_773210 = 2131101453;

    public static final int novel_color_773214 = 2131101454;

    public static final int novel_color_7b7368 = 2131101455;

    public static final int novel_color_7e4f1e = 2131101456;

    public static final int novel_color_7f000000 = 2131101457;

    public static final int novel_color_80773214 = 2131101458;

    public static final int novel_color_80ff5519 = 2131101459;

    public static final int novel_color_833e1b = 2131101460;

    public static final int novel_color_858585 = 2131101461;

    public static final int novel_color_8f5223 = 2131101462;

    public static final int novel_color_917b5f = 2131101463;

    public static final int novel_color_917b5f_n = 2131101464;

    public static final int novel_color_969696 = 2131101465;

    public static final int novel_color_969696_n = 2131101466;

    public static final int novel_color_99000000 = 2131101467;

    public static final int novel_color_999999 = 2131101468;

    public static final int novel_color_999999_n = 2131101469;

    public static final int novel_color_999999_nobook_icontv = 2131101470;

    public static final int novel_color_999999_nobook_icontv_n = 2131101471;

    public static final int novel_color_999999_shelf = 2131101472;

    public static final int novel_color_999999_shelf_n = 2131101473;

    public static final int novel_color_999999_text3 = 2131101474;

    public static final int novel_color_999999_text3_n = 2131101475;

    public static final int novel_color_99ffffff = 2131101476;

    public static final int novel_color_9B9B9B = 2131101477;

    public static final int novel_color_9B9B9B_n = 2131101478;

    public static final int novel_color_A74616_download_text = 2131101479;

    public static final int novel_color_CCFFFFF = 2131101480;

    public static final int novel_color_CCFFFFF_n = 2131101481;

    public static final int novel_color_DDDDDD_divider = 2131101482;

    public static final int novel_color_DDDDDD_divider_n = 2131101483;

    public static final int novel_color_E6FFFFFF = 2131101484;

    public static final int novel_color_E6FFFFFF_n = 2131101485;

    public static final int novel_color_EE6420_SOLID = 2131101486;

    public static final int novel_color_EE6420_SOLID_n = 2131101487;

    public static final int novel_color_EE6420_download = 2131101488;

    public static final int novel_color_EE6420_download_n = 2131101489;

    public static final int novel_color_F7B290 = 2131101490;

    public static final int novel_color_F7B290_n = 2131101491;

    public static final int novel_color_FF6600 = 2131101492;

    public static final int novel_color_FF824A_progress = 2131101493;

    public static final int novel_color_FFFFFF_progress = 2131101494;

    public static final int novel_color_FFFFFF_progress_n = 2131101495;

    /**
     * Comes after novel_color_FFFFFF_progress_n because uppercase hex-like suffixes sort before
     * lowercase ones; its value is 2131101496.
     */
    public static final int novel_color_a5000000 = 2131101496;

    public static final int novel_color_a6ffffff = 2131101497;

    public static final int novel_color_ad5023 = 2131101498;

    public static final int novel_color_b1b1b1 = 2131101499;

    public static final int novel_color_b1b1b1_n = 2131101500;

    public static final int novel_color_b3000000 = 2131101501;

    public static final int novel_color_b6000000 = 2131101502;

    public static final int novel_color_b8b8b8 = 2131101503;

    public static final int novel_color_bbbbbb = 2131101504;

    public static final int novel_color_cc000000 = 2131101505;

    public static final int novel_color_cc3388ff = 2131101506;

    public static final int novel_color_cccccc = 2131101507;

    public static final int novel_color_cccccc_n = 2131101508;

    public static final int novel_color_d0ad98 = 2131101509;

    public static final int novel_color_d0ad98_n = 2131101510;

    public static final int novel_color_d9a54a = 2131101511;

    public static final int novel_color_e0e0e0 = 2131101512;

    public static final int novel_color_e6e6e6 = 2131101513;

    public static final int novel_color_e6e6e6_n = 2131101514;

    public static final int novel_color_e7b664 = 2131101515;

    public static final int novel_color_ee6420 = 2131101516;

    public static final int novel_color_ee6420_day = 2131101517;

    public static final int novel_color_ee6420_day_n = 2131101518;

    public static final int novel_color_ee6420_n = 2131101519;

    public static final int novel_color_eeeeee = 2131101520;

    public static final int novel_color_eeeeee_n = 2131101521;

    public static final int novel_color_f1840f = 2131101522;

    public static final int novel_color_f1840f_n = 2131101523;

    public static final int novel_color_f5f5f5 = 2131101524;

    public static final int novel_color_f5f5f5_n = 2131101525;

    public static final int novel_color_f8f8f9 = 2131101526;

    public static final int novel_color_ff4e54 = 2131101527;

    public static final int novel_color_ff5519 = 2131101528;

    public static final int novel_color_ff824a = 2131101529;

    public static final int novel_color_ffc0a1 = 2131101530;

    public static final int novel_color_ffe6d1 = 2131101531;

    public static final int novel_color_fff2f2f2 = 2131101532;

    public static final int novel_color_fff2f2f2_n = 2131101533;

    public static final int novel_color_fff4ec = 2131101534;

    public static final int novel_color_fff5f1 = 2131101535;

    public static final int novel_color_fff6ee = 2131101536;

    public static final int novel_color_fff7f3 = 2131101537;

    public static final int novel_color_fff7f3_n = 2131101538;

    public static final int novel_color_fffaf5 = 2131101539;

    public static final int novel_color_ffffff = 2131101540;

    public static final int novel_color_ffffff_day = 2131101541;

    public static final int novel_color_ffffff_gap = 2131101542;

    public static final int novel_color_ffffff_gap_n = 2131101543;

    public static final int novel_color_ffffff_n = 2131101544;

    public static final int novel_color_ffffffff = 2131101545;

    public static final int novel_color_p4000000 = 2131101546;

    public static final int novel_color_transparent = 2131101547;

    public static final int novel_color_transparent_mask = 2131101548;

    public static final int novel_color_transparent_mask_n = 2131101549;

    public static final int novel_comment_clickable_praise = 2131101550;

    public static final int novel_comment_forbid_praise = 2131101551;

    public static final int novel_comment_forbid_praise_anim = 2131101552;

    public static final int novel_comment_text_num_normal = 2131101553;

    public static final int novel_comment_text_num_normal_n = 2131101554;

    public static final int novel_comment_text_num_over = 2131101555;

    public static final int novel_commonmenu_common_menu_cancel_text_color_day = 2131101556;

    public static final int novel_commonmenu_common_menu_cancel_text_color_night = 2131101557;

    public static final int novel_dialog_gray = 2131101558;

    public static final int novel_download_dialog_tip_color = 2131101559;

    public static final int novel_download_dialog_tip_color_n = 2131101560;

    public static final int novel_end_frame_close_ad_video_btn = 2131101561;

    public static final int novel_explore_tag_text_color = 2131101562;

    public static final int novel_explore_tag_text_light_color = 2131101563;

    public static final int novel_feed_title_txt_color_cu = 2131101564;

    public static final int novel_input_tip_error_color = 2131101565;

    public static final int novel_input_tip_normal_color = 2131101566;

    public static final int novel_input_username_positive_normal = 2131101567;

    public static final int novel_pos_guide_desc_color = 2131101568;

    public static final int novel_pos_guide_desc_color_n = 2131101569;

    public static final int novel_pos_guide_space_line_color = 2131101570;

    public static final int novel_pos_guide_space_line_color_n = 2131101571;

    public static final int novel_pos_guide_title_color = 2131101572;

    public static final int novel_pos_guide_title_color_n = 2131101573;

    public static final int novel_preference_text_color_title = 2131101574;

    public static final int novel_reader_toast_begin_color = 2131101575;

    public static final int novel_reader_toast_begin_color_night = 2131101576;

    public static final int novel_reader_toast_end_color = 2131101577;

    public static final int novel_reader_toast_end_color_night = 2131101578;

    public static final int novel_reader_toast_text_color = 2131101579;

    public static final int novel_reader_toast_text_color_night = 2131101580;

    public static final int novel_shelf_shortcut_unknown_reason_color = 2131101581;

    public static final int novel_shelf_shortcut_unknown_reason_color_n = 2131101582;

    public static final int novel_shelf_tab_text_color = 2131101583;

    public static final int novel_shelf_vip_tab_color = 2131101584;

    public static final int novel_shelf_vip_tab_color_night = 2131101585;

    public static final int novel_styles_custom_blue_btn_text_color_selector = 2131101586;

    public static final int novel_styles_custom_dialog_btn_bg_selector = 2131101587;

    public static final int novel_styles_home_tab_bubble_tips_text_color = 2131101588;

    public static final int novel_tab_item_color = 2131101589;

    public static final int novel_tab_item_color_night = 2131101590;

    public static final int novel_tab_text_indicator_ab_blue = 2131101591;

    public static final int novel_tab_text_normal = 2131101592;

    public static final int novel_tab_text_selected = 2131101593;

    public static final int novel_tab_under_line = 2131101594;

    public static final int novel_tabhost_divider = 2131101595;

    public static final int novel_template_black_title = 2131101596;

    public static final int novel_template_clear = 2131101597;

    public static final int novel_template_content_line_light = 2131101598;

    public static final int novel_template_gray_sub_content = 2131101599;

    public static final int novel_template_gray_sub_content_n = 2131101600;

    public static final int novel_text_main = 2131101601;

    public static final int novel_text_main_n = 2131101602;

    public static final int novel_text_secondary = 2131101603;

    public static final int novel_text_secondary_n = 2131101604;

    public static final int novel_text_third = 2131101605;

    public static final int novel_text_third_n = 2131101606;

    public static final int novel_title_text_color = 2131101607;

    public static final int novel_transparent = 2131101608;

    public static final int novel_video_ad_btn_divider = 2131101609;

    public static final int novel_video_ad_btn_text_white = 2131101610;

    public static final int novel_video_ad_btn_text_white_n = 2131101611;

    public static final int novel_video_button_blue = 2131101612;

    public static final int novel_video_button_blue_n = 2131101613;

    public static final int novel_voice_mask_background = 2131101614;

    public static final int novel_white = 2131101615;

    public static final int novel_white_n = 2131101616;

    public static final int picture_loading_text_color = 2131101617;

    public static final int picture_pullrefresh_last_update_time_color = 2131101618;

    public static final int preference_fallback_accent_color = 2131101619;

    public static final int preference_list_fragment_bg = 2131101620;

    public static final int preference_list_fragment_bg_n = 2131101621;

    public static final int primary_dark_material_dark = 2131101622;

    public static final int primary_dark_material_light = 2131101623;

    public static final int primary_material_dark = 2131101624;

    public static final int primary_material_light = 2131101625;

    public static final int primary_text_default_material_dark = 2131101626;

    public static final int primary_text_default_material_light = 2131101627;

    public static final int primary_text_disabled_material_dark = 2131101628;

    public static final int primary_text_disabled_material_light = 2131101629;

    public static final int progress_bar_color = 2131101630;

    public static final int pull_load_footer_image_color = 2131101631;

    public static final int pull_loading_bg = 2131101632;

    public static final int pull_loading_refresh_anim_color = 2131101633;

    public static final int pull_refresh_result_text_color = 2131101634;

    public static final int radiobutton_themeable_attribute_color = 2131101635;

    public static final int reader_automatically_turn_page_background = 2131101636;

    public static final int reader_common_dialog_confirm_btn_background = 2131101637;

    public static final int reader_settings_bg_color_1 = 2131101638;

    public static final int reader_settings_bg_color_2 = 2131101639;

    public static final int reader_settings_bg_color_3 = 2131101640;

    public static final int reader_settings_bg_color_4 = 2131101641;

    public static final int reader_settings_bg_color_5 = 2131101642;

    public static final int reader_settings_bg_color_6 = 2131101643;

    public static final int reader_settings_bg_color_border_default = 2131101644;

    public static final int reader_settings_bg_color_border_selected = 2131101645;

    public static final int reader_settings_bg_color_night_mode = 2131101646;

    public static final int reader_settings_seek_bar_background = 2131101647;

    public static final int reader_settings_seek_bar_foreground = 2131101648;

    public static final int reader_settings_seek_bar_thumb = 2131101649;

    public static final int reader_settings_text_color_1 = 2131101650;

    public static final int reader_settings_text_color_2 = 2131101651;

    public static final int reader_settings_text_color_3 = 2131101652;

    public static final int reader_settings_text_color_4 = 2131101653;

    public static final int reader_settings_text_color_5 = 2131101654;

    public static final int reader_settings_text_color_6 = 2131101655;

    public static final int reader_settings_text_color_night_mode = 2131101656;

    public static final int reader_settings_view_bg_color_1 = 2131101657;

    public static final int reader_settings_view_bg_color_2 = 2131101658;

    public static final int reader_settings_view_bg_color_3 = 2131101659;

    public static final int reader_settings_view_bg_color_4 = 2131101660;

    public static final int reader_settings_view_bg_color_5 = 2131101661;

    public static final int reader_settings_view_bg_color_6 = 2131101662;

    public static final int reading_settings_activity_background = 2131101663;

    public static final int reading_settings_area_background = 2131101664;

    public static final int recycler_didver_color = 2131101665;

    public static final int recylerview_scrollbar_color = 2131101666;

    public static final int refresh_result_bg_color = 2131101667;

    public static final int result_empty_text_color = 2131101668;

    public static final int ripple_material_dark = 2131101669;

    public static final int ripple_material_light = 2131101670;

    public static final int search_history_text_color = 2131101671;

    public static final int searchbar_input_hint_text_color = 2131101672;

    public static final int searchbar_input_text_color = 2131101673;

    public static final int secondary_text_default_material_dark = 2131101674;

    public static final int secondary_text_default_material_light = 2131101675;

    public static final int secondary_text_disabled_material_dark = 2131101676;

    public static final int secondary_text_disabled_material_light = 2131101677;

    public static final int selector_grey = 2131101678;

    public static final int selector_menu_text = 2131101679;

    public static final int setting_item_divider_color = 2131101680;

    public static final int setting_item_divider_color_n = 2131101681;

    public static final int setting_item_divider_color_night = 2131101682;

    public static final int smart_info_card_pager_selected_title_color = 2131101683;

    public static final int smart_search_bar_colcor = 2131101684;

    public static final int smart_um_card_item_background_color = 2131101685;

    public static final int smart_um_card_item_no_read_text = 2131101686;

    public static final int status_bar_bag = 2131101687;

    public static final int statusbar_immersion_bg = 2131101688;

    public static final int statusbar_immersion_bg_below_lollipop = 2131101689;

    public static final int success = 2131101690;

    public static final int switch_thumb_disabled_material_dark = 2131101691;

    public static final int switch_thumb_disabled_material_light = 2131101692;

    public static final int switch_thumb_material_dark = 2131101693;

    public static final int switch_thumb_material_light = 2131101694;

    public static final int switch_thumb_normal_material_dark = 2131101695;

    public static final int switch_thumb_normal_material_light = 2131101696;

    public static final int tab_bar_divider = 2131101697;

    public static final int tab_item_color = 2131101698;

    public static final int tab_sub_item_color = 2131101699;

    public static final int tab_text_selected = 2131101700;

    public static final int tab_text_unselected = 2131101701;

    public static final int test_color = 2131101702;

    public static final int test_mtrl_calendar_day = 2131101703;

    public static final int test_mtrl_calendar_day_selected = 2131101704;

    public static final int text_select = 2131101705;

    public static final int theme_text_normal = 2131101706;

    public static final int titleBg = 2131101707;

    public static final int titleTextColor = 2131101708;

    public static final int title_bar_default_color = 2131101709;

    public static final int toast_bg_color = 2131101710;

    public static final int toast_bg_stroke_color = 2131101711;

    public static final int toast_button_bg_enable_color = 2131101712;

    public static final int toast_button_bg_stroke_color = 2131101713;

    public static final int toast_button_bg_unable_color = 2131101714;

    public static final int toolbar_comment_input_bg_close_comment_solid = 2131101715;

    public static final int toolbar_comment_input_bg_mini_video_solid = 2131101716;

    public static final int toolbar_comment_input_bg_normal_stroke = 2131101717;

    public static final int toolbar_comment_input_text_color_close_comment_normal = 2131101718;

    public static final int tooltip_background_dark = 2131101719;

    public static final int tooltip_background_light = 2131101720;

    public static final int translucent = 2131101721;

    public static final int transparent = 2131101722;

    public static final int transparent30 = 2131101723;

    /**
     * Offset 2076, 0x7F06081C. The tt_appdownloader names come before ttdownloader_transparent
     * because '_' (0x5F) sorts below 'd' (0x64).
     */
    public static final int tt_appdownloader_notification_material_background_color = 2131101724;

    public static final int tt_appdownloader_notification_title_color = 2131101725;

    public static final int tt_appdownloader_s1 = 2131101726;

    public static final int tt_appdownloader_s13 = 2131101727;

    public static final int tt_appdownloader_s18 = 2131101728;

    public static final int tt_appdownloader_s4 = 2131101729;

    public static final int tt_appdownloader_s8 = 2131101730;

    public static final int ttdownloader_transparent = 2131101731;

    public static final int tv_btn_normal_black = 2131101732;

    public static final int tv_btn_press_black = 2131101733;

    public static final int tv_text_book_detail = 2131101734;

    public static final int tv_text_button_nor = 2131101735;

    public static final int tv_text_default = 2131101736;

    public static final int tv_text_secondary = 2131101737;

    public static final int tv_text_summary = 2131101738;

    public static final int ui_cover_layer_color = 2131101739;

    public static final int ui_cover_layer_color_n = 2131101740;

    public static final int upgrade_main_color = 2131101741;

    public static final int vp_bottom_controller_text_color = 2131101742;

    public static final int vp_error_text_color = 2131101743;

    public static final int vp_fullscreen_att_progress_color = 2131101744;

    public static final int vp_fullscreen_att_seekbar_color = 2131101745;

    public static final int vp_fullscreen_att_seekbar_progress_color = 2131101746;

    public static final int vp_fullscreen_seek_current_text_color = 2131101747;

    public static final int vp_fullscreen_seek_total_text_color = 2131101748;

    public static final int vp_seek_background_color = 2131101749;

    public static final int vp_seek_buffering_color = 2131101750;

    public static final int vp_seek_progress_color = 2131101751;

    public static final int vp_seek_thumb_normal_color = 2131101752;

    public static final int vp_seek_thumb_press_color = 2131101753;

    public static final int vp_video_title_color = 2131101754;

    public static final int waiting_dialog_background = 2131101755;

    public static final int webview_bg_color = 2131101756;

    public static final int webview_block_btn = 2131101757;

    public static final int webview_error_block_bg = 2131101758;

    public static final int webview_error_block_desc_text = 2131101759;

    public static final int webview_error_block_root_bg = 2131101760;

    public static final int webview_error_block_title_text = 2131101761;

    public static final int webview_error_desc_sub = 2131101762;

    public static final int webview_parent_container_bg_color = 2131101763;

    /**
     * Precedes white_text by the prefix rule, at 2131101764.
     */
    public static final int white = 2131101764;

    /**
     * Last entry, offset 2117: 2131101765 is 0x7F060845, well under Integer.MAX_VALUE, so every
     * value here is a positive int. Under the numbering shown here, where position alone fixes the
     * value, a name added before this one in sort order would move every later ID up by one. Any
     * code that saved one of these numbers instead of reading the constant would then point at a
     * different color.
     */
    public static final int white_text = 2131101765;
}
