/*
 * Holds one int per name and has no behavior beyond storing the numbers. Names are declared in
 * character-code order, and the values climb in that same order, so BC132 is the lowest at
 * 2131099648 and white_text is the highest at 2131101765. A field written as `name = value` is a
 * constant variable, so the compiler copies its number into any class that reads it. A blank final
 * gets its number from the static block when the class is initialized, and callers read it at run
 * time. The private constructor leaves the static fields as the only members anyone can use.
 */
package com.example.novelaarmerge;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated, and every use goes through the static fields. The declaration order follows
 * character codes, not numeric reading. Digits sort before uppercase letters, uppercase before
 * '_', and '_' before lowercase letters. A new entry therefore shifts where its name falls in the
 * sequence, not just the end of the list.
 */
public final class R$color {
  /**
   * BC132 is a blank final. Its value, 2131099648, comes from the static block, which makes it the
   * lowest number in the class even though no literal appears here. Because it is not a constant
   * variable, it cannot serve as a switch case label or an annotation argument. Reading it from
   * another class also forces this class to initialize first.
   */
  public static final int BC132;
  
  /**
   * BC132_n is 2131099649, one above BC132, because "BC132_n" sorts directly after "BC132". Since
   * the initializer is a literal, any class compiled against it keeps 2131099649 baked in. If this
   * number changes, those classes must be recompiled to see the new value.
   */
  public static final int BC132_n = 2131099649;
  
  /**
   * BC134 is 2131099650, written inline, and it continues the run after BC132_n. Inline and blank
   * fields share a single numbering sequence. The way a field is written changes only when its
   * value is bound, not which number it gets.
   */
  public static final int BC134 = 2131099650;
  
  public static final int BC134_n = 2131099651;
  
  /**
   * BC137 is blank and is assigned 2131099652 later. That puts it between BC134_n at 2131099651
   * and BC137_n at 2131099653, so fields moved into the static block still keep their place in the
   * climbing sequence.
   */
  public static final int BC137;
  
  public static final int BC137_n = 2131099653;
  
  public static final int BC143 = 2131099654;
  
  public static final int BC143_n = 2131099655;
  
  /**
   * BC145 is blank and assigned 2131099656, and its partner BC145_n is 2131099657. Both come
   * before BC59 because the comparison is done character by character. After "BC" the next
   * characters are '1' and '5', and '1' is lower. A numeric reading of the suffixes would put 59
   * first.
   */
  public static final int BC145;
  
  public static final int BC145_n = 2131099657;
  
  /**
   * BC59 is blank and assigned 2131099658. Under character order it follows the whole BC145 pair,
   * even though 59 is numerically smaller than 145.
   */
  public static final int BC59;
  
  public static final int BC59_n = 2131099659;
  
  /**
   * BC60 is blank and assigned 2131099660, and BC60_n follows at 2131099661. The values from
   * 2131099648 to here run one apart, with no skipped number.
   */
  public static final int BC60;
  
  public static final int BC60_n = 2131099661;
  
  public static final int BC64 = 2131099662;
  
  public static final int BC64_n = 2131099663;
  
  public static final int BC65 = 2131099664;
  
  public static final int BC65_n = 2131099665;
  
  /**
   * BC66 is blank and assigned 2131099666. No "BC66_n" is declared, so the next field, CC000000,
   * is one higher at 2131099667. A name does not need a partner to hold its slot.
   */
  public static final int BC66;
  
  /**
   * CC000000 is blank and assigned 2131099667. Uppercase names beginning with C fall between the
   * BC group and the FF group.
   */
  public static final int CC000000;
  
  public static final int FF050505;
  
  /**
   * FF121212 is an inline 2131099669. It sits between FF050505 at 2131099668 and FF1B1B1B at
   * 2131099670, because '0' < '1' and '2' < 'B' at the first character where the names differ.
   */
  public static final int FF121212 = 2131099669;
  
  public static final int FF1B1B1B;
  
  public static final int FF1F1F1F;
  
  public static final int FF222222;
  
  public static final int FF4A4A4A = 2131099673;
  
  public static final int FF858585;
  
  /**
   * FFCCE7CA is an inline 2131099675. The FF names run without a jump from 2131099668 to FFFF824A
   * at 2131099684, and inline and blank fields are interleaved among them.
   */
  public static final int FFCCE7CA = 2131099675;
  
  public static final int FFE0E0E0 = 2131099676;
  
  public static final int FFECECEC;
  
  public static final int FFEDC897 = 2131099678;
  
  public static final int FFEDD9B9 = 2131099679;
  
  public static final int FFEFD6D4 = 2131099680;
  
  public static final int FFF5F5F5 = 2131099681;
  
  public static final int FFF7F7F7 = 2131099682;
  
  public static final int FFFAFAFA;
  
  /**
   * FFFF824A is blank and assigned 2131099684, the last of the FF names. The next field, GC1,
   * continues at 2131099685.
   */
  public static final int FFFF824A;
  
  /**
   * GC1 is blank and assigned 2131099685. Its partner GC1_n is 21 higher, at 2131099706. Every
   * "GC1" name followed by a digit sorts between the two, and GC10 through GC19 with their _n
   * partners make 20 entries. So GC1_n = 2131099685 + 1 + 20.
   */
  public static final int GC1;
  
  /**
   * GC10 is blank and assigned 2131099686, one above GC1. "GC1" is a prefix of "GC10", and a
   * prefix sorts before any longer string that starts with it.
   */
  public static final int GC10;
  
  public static final int GC10_n = 2131099687;
  
  public static final int GC11;
  
  public static final int GC11_n = 2131099689;
  
  public static final int GC12;
  
  public static final int GC12_n = 2131099691;
  
  public static final int GC13;
  
  public static final int GC13_n = 2131099693;
  
  public static final int GC14;
  
  public static final int GC14_n = 2131099695;
  
  /**
   * GC15 is an inline 2131099696 and GC15_n is 2131099697. Each GCxy name in this group sits
   * directly before its own _n entry, so the pair differs by one.
   */
  public static final int GC15 = 2131099696;
  
  public static final int GC15_n = 2131099697;
  
  public static final int GC16;
  
  public static final int GC16_n = 2131099699;
  
  public static final int GC17;
  
  public static final int GC17_n = 2131099701;
  
  public static final int GC18;
  
  public static final int GC18_n = 2131099703;
  
  public static final int GC19;
  
  public static final int GC19_n = 2131099705;
  
  /**
   * GC1_n is 2131099706, 21 above GC1 as worked out at GC1. "GC19_n" sorts before "GC1_n" because
   * '9' (0x39) is lower than '_' (0x5F).
   */
  public static final int GC1_n = 2131099706;
  
  /**
   * GC1_night is blank and assigned 2131099707. "GC1_n" is a prefix of "GC1_night", so the shorter
   * name gets the lower number. The _n and _night suffixes are both used, as separate names.
   */
  public static final int GC1_night;
  
  /**
   * GC2 is an inline 2131099708, and GC2_n lands at 2131099729. The same count applies as for GC1:
   * 2131099708 + 1 + 20 for GC20 through GC29 and their partners.
   */
  public static final int GC2 = 2131099708;
  
  public static final int GC20 = 2131099709;
  
  public static final int GC20_n = 2131099710;
  
  public static final int GC21 = 2131099711;
  
  public static final int GC21_n = 2131099712;
  
  public static final int GC22 = 2131099713;
  
  public static final int GC22_n = 2131099714;
  
  public static final int GC23 = 2131099715;
  
  public static final int GC23_n = 2131099716;
  
  public static final int GC24;
  
  public static final int GC24_n = 2131099718;
  
  public static final int GC25 = 2131099719;
  
  public static final int GC25_n = 2131099720;
  
  public static final int GC26 = 2131099721;
  
  public static final int GC26_n = 2131099722;
  
  public static final int GC27 = 2131099723;
  
  public static final int GC27_n = 2131099724;
  
  public static final int GC28;
  
  public static final int GC28_n = 2131099726;
  
  public static final int GC29 = 2131099727;
  
  public static final int GC29_n = 2131099728;
  
  public static final int GC2_n = 2131099729;
  
  /**
   * GC3 is blank and assigned 2131099730. With GC30 through GC39_n filling 2131099731 to
   * 2131099750, GC3_n falls at 2131099751, again 21 higher.
   */
  public static final int GC3;
  
  public static final int GC30 = 2131099731;
  
  public static final int GC30_n = 2131099732;
  
  public static final int GC31 = 2131099733;
  
  public static final int GC31_n = 2131099734;
  
  public static final int GC32 = 2131099735;
  
  public static final int GC32_n = 2131099736;
  
  public static final int GC33;
  
  public static final int GC33_n = 2131099738;
  
  public static final int GC34;
  
  public static final int GC34_n = 2131099740;
  
  public static final int GC35;
  
  public static final int GC35_n = 2131099742;
  
  public static final int GC36;
  
  public static final int GC36_n = 2131099744;
  
  public static final int GC37;
  
  public static final int GC37_n = 2131099746;
  
  public static final int GC38 = 2131099747;
  
  public static final int GC38_n = 2131099748;
  
  public static final int GC39 = 2131099749;
  
  public static final int GC39_n = 2131099750;
  
  public static final int GC3_n = 2131099751;
  
  /**
   * GC4 is blank and assigned 2131099752, and GC4_n is 2131099773. The 21-step offset holds
   * because GC40 through GC49 each have an _n partner.
   */
  public static final int GC4;
  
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
  
  /**
   * GC5 is blank and assigned 2131099774, and GC5_n is 2131099795. That is 21 apart, so GC50
   * through GC59 are all paired.
   */
  public static final int GC5;
  
  public static final int GC50 = 2131099775;
  
  public static final int GC50_n = 2131099776;
  
  public static final int GC51 = 2131099777;
  
  public static final int GC51_n = 2131099778;
  
  public static final int GC52 = 2131099779;
  
  public static final int GC52_n = 2131099780;
  
  public static final int GC53 = 2131099781;
  
  public static final int GC53_n = 2131099782;
  
  public static final int GC54;
  
  public static final int GC54_n = 2131099784;
  
  public static final int GC55 = 2131099785;
  
  public static final int GC55_n = 2131099786;
  
  public static final int GC56 = 2131099787;
  
  public static final int GC56_n = 2131099788;
  
  public static final int GC57 = 2131099789;
  
  public static final int GC57_n = 2131099790;
  
  public static final int GC58 = 2131099791;
  
  public static final int GC58_n = 2131099792;
  
  public static final int GC59;
  
  public static final int GC59_n = 2131099794;
  
  public static final int GC5_n = 2131099795;
  
  /**
   * GC6 is blank and assigned 2131099796, and GC6_n is 2131099817. GC60 is blank as well, at
   * 2131099797, right after GC6.
   */
  public static final int GC6;
  
  public static final int GC60;
  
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
  
  public static final int GC67;
  
  public static final int GC67_n = 2131099812;
  
  public static final int GC68 = 2131099813;
  
  public static final int GC68_n = 2131099814;
  
  public static final int GC69 = 2131099815;
  
  public static final int GC69_n = 2131099816;
  
  public static final int GC6_n = 2131099817;
  
  /**
   * GC7 is blank and assigned 2131099818, and GC7_n is 2131099839. That is 21 apart, with the ten
   * GC7x pairs between them.
   */
  public static final int GC7;
  
  public static final int GC70 = 2131099819;
  
  public static final int GC70_n = 2131099820;
  
  public static final int GC71 = 2131099821;
  
  public static final int GC71_n = 2131099822;
  
  public static final int GC72;
  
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
  
  /**
   * GC8 is an inline 2131099840 and GC8_n is 2131099861, giving the same 21-step layout for the
   * GC8x names.
   */
  public static final int GC8 = 2131099840;
  
  public static final int GC80 = 2131099841;
  
  public static final int GC80_n = 2131099842;
  
  public static final int GC81 = 2131099843;
  
  public static final int GC81_n = 2131099844;
  
  public static final int GC82 = 2131099845;
  
  public static final int GC82_n = 2131099846;
  
  public static final int GC83 = 2131099847;
  
  public static final int GC83_n = 2131099848;
  
  public static final int GC84;
  
  public static final int GC84_n = 2131099850;
  
  public static final int GC85 = 2131099851;
  
  public static final int GC85_n = 2131099852;
  
  public static final int GC86;
  
  public static final int GC86_n = 2131099854;
  
  public static final int GC87 = 2131099855;
  
  public static final int GC87_n = 2131099856;
  
  public static final int GC88 = 2131099857;
  
  public static final int GC88_n = 2131099858;
  
  public static final int GC89 = 2131099859;
  
  public static final int GC89_n = 2131099860;
  
  public static final int GC8_n = 2131099861;
  
  /**
   * GC9 is blank and assigned 2131099862. Only GC90 and GC90_n fall under the "GC9" prefix, so
   * GC9_n is at 2131099865, just three higher.
   */
  public static final int GC9;
  
  /**
   * GC90 is blank and assigned 2131099863. It is the only two-digit GC name that starts with 9, so
   * it sits between GC9 and GC9_n.
   */
  public static final int GC90;
  
  public static final int GC90_n = 2131099864;
  
  public static final int GC9_n = 2131099865;
  
  /**
   * NC1 is blank and assigned 2131099866. NC1_n is at 2131099987, 121 higher, because every NC
   * name beginning with "NC1" and a digit sorts between the two. That includes the three-digit
   * names NC100 through NC198.
   */
  public static final int NC1;
  
  /**
   * NC10 is blank and assigned 2131099867. The three-digit names NC100 through NC109_n follow it,
   * so NC10_n comes only after them.
   */
  public static final int NC10;
  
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
   * NC10_n is 2131099888, right after NC109_n at 2131099887. The two names first differ at the
   * fifth character, where '9' is lower than '_'.
   */
  public static final int NC10_n = 2131099888;
  
  /**
   * NC11 is an inline 2131099889. No NC110 is declared, so NC111 follows at 2131099890. NC11_n is
   * at 2131099900, after NC115_n.
   */
  public static final int NC11 = 2131099889;
  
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
  
  /**
   * NC14 is blank and assigned 2131099905, and NC14_n follows at 2131099906. No NC14x three-digit
   * names are declared, so the pair is adjacent.
   */
  public static final int NC14;
  
  public static final int NC14_n = 2131099906;
  
  /**
   * NC15 is an inline 2131099907. NC150 through NC158_n fill 2131099908 to 2131099925, and NC15_n
   * is 2131099926. No NC159 is declared.
   */
  public static final int NC15 = 2131099907;
  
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
  
  /**
   * NC160 is blank and assigned 2131099928, one above NC16 at 2131099927. NC160_n follows at
   * 2131099929.
   */
  public static final int NC160;
  
  public static final int NC160_n = 2131099929;
  
  public static final int NC161 = 2131099930;
  
  public static final int NC161_n = 2131099931;
  
  public static final int NC162 = 2131099932;
  
  public static final int NC162_n = 2131099933;
  
  public static final int NC163;
  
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
  
  /**
   * NC17 is an inline 2131099949. NC170 at 2131099950 and NC171 at 2131099951 have no _n partners,
   * so NC172, a blank assigned 2131099952, comes right after them.
   */
  public static final int NC17 = 2131099949;
  
  public static final int NC170 = 2131099950;
  
  public static final int NC171 = 2131099951;
  
  public static final int NC172;
  
  public static final int NC172_n = 2131099953;
  
  public static final int NC173 = 2131099954;
  
  public static final int NC173_n = 2131099955;
  
  public static final int NC174 = 2131099956;
  
  /**
   * NC174 and NC175 sit at 2131099956 and 2131099957 without _n partners. NC176, blank at
   * 2131099958, follows directly.
   */
  public static final int NC175 = 2131099957;
  
  public static final int NC176;
  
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
  
  /**
   * NC182 at 2131099970 and NC183 at 2131099971 have no _n partners, while NC180 and NC184 do.
   * Whether a name has an _n partner varies from name to name in the NC group.
   */
  public static final int NC182 = 2131099970;
  
  public static final int NC183 = 2131099971;
  
  public static final int NC184 = 2131099972;
  
  public static final int NC184_n = 2131099973;
  
  public static final int NC186 = 2131099974;
  
  public static final int NC186_n = 2131099975;
  
  public static final int NC189 = 2131099976;
  
  public static final int NC189_n = 2131099977;
  
  public static final int NC18_n = 2131099978;
  
  public static final int NC19;
  
  public static final int NC191 = 2131099980;
  
  public static final int NC191_n = 2131099981;
  
  public static final int NC195 = 2131099982;
  
  public static final int NC195_n = 2131099983;
  
  /**
   * NC198 is blank and assigned 2131099984, with NC198_n at 2131099985. NC19_n at 2131099986 comes
   * next, closing the "NC19" names.
   */
  public static final int NC198;
  
  public static final int NC198_n = 2131099985;
  
  public static final int NC19_n = 2131099986;
  
  /**
   * NC1_n is 2131099987, 121 above NC1. It also sits right before NC2 at 2131099988, because
   * "NC1_n" and "NC2" first differ at the third character.
   */
  public static final int NC1_n = 2131099987;
  
  public static final int NC2 = 2131099988;
  
  /**
   * NC201 is blank and assigned 2131099989. NC200 is not declared, so NC201 follows NC2 directly,
   * and the NC2xx names continue through NC239_n.
   */
  public static final int NC201;
  
  public static final int NC201_n = 2131099990;
  
  public static final int NC205 = 2131099991;
  
  public static final int NC205_n = 2131099992;
  
  public static final int NC207;
  
  public static final int NC207_n = 2131099994;
  
  public static final int NC208;
  
  public static final int NC208_n = 2131099996;
  
  public static final int NC215;
  
  public static final int NC215_n = 2131099998;
  
  public static final int NC217;
  
  public static final int NC217_n = 2131100000;
  
  public static final int NC219;
  
  public static final int NC219_n = 2131100002;
  
  public static final int NC220 = 2131100003;
  
  public static final int NC220_n = 2131100004;
  
  public static final int NC221;
  
  public static final int NC221_n = 2131100006;
  
  public static final int NC222 = 2131100007;
  
  public static final int NC222_n = 2131100008;
  
  public static final int NC223;
  
  public static final int NC223_n = 2131100010;
  
  public static final int NC224;
  
  public static final int NC224_n = 2131100012;
  
  public static final int NC225;
  
  public static final int NC225_n = 2131100014;
  
  public static final int NC226;
  
  public static final int NC226_n = 2131100016;
  
  public static final int NC227 = 2131100017;
  
  public static final int NC227_n = 2131100018;
  
  public static final int NC228;
  
  public static final int NC228_n = 2131100020;
  
  public static final int NC234 = 2131100021;
  
  public static final int NC234_n = 2131100022;
  
  public static final int NC239 = 2131100023;
  
  public static final int NC239_n = 2131100024;
  
  public static final int NC25 = 2131100025;
  
  public static final int NC25_n = 2131100026;
  
  public static final int NC26 = 2131100027;
  
  public static final int NC26_n = 2131100028;
  
  public static final int NC27;
  
  public static final int NC27_n = 2131100030;
  
  public static final int NC28 = 2131100031;
  
  public static final int NC28_n = 2131100032;
  
  public static final int NC29 = 2131100033;
  
  public static final int NC29_n = 2131100034;
  
  /**
   * NC2_n is 2131100035, 47 above NC2 at 2131099988. It comes after every NC2 name followed by a
   * digit, through NC29_n.
   */
  public static final int NC2_n = 2131100035;
  
  public static final int NC3;
  
  /**
   * NC30 is an inline 2131100037 with no _n partner, so NC31 follows at 2131100038. NC3 itself is
   * blank and assigned 2131100036.
   */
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
  
  /**
   * NC40 is an inline 2131100056 with no partner. NC41 is blank, assigned 2131100057, with NC41_n
   * at 2131100058.
   */
  public static final int NC40 = 2131100056;
  
  public static final int NC41;
  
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
  
  /**
   * NC5 is blank and assigned 2131100076, and NC50 is blank at 2131100077. NC5_n ends the NC5x run
   * at 2131100097.
   */
  public static final int NC5;
  
  public static final int NC50;
  
  public static final int NC50_n = 2131100078;
  
  public static final int NC51;
  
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
  
  public static final int NC67;
  
  public static final int NC67_n = 2131100114;
  
  public static final int NC68 = 2131100115;
  
  public static final int NC68_n = 2131100116;
  
  public static final int NC69;
  
  public static final int NC69_n = 2131100118;
  
  public static final int NC6_n = 2131100119;
  
  /**
   * NC7 is blank and assigned 2131100120, and NC70 is blank at 2131100121. NC7_n is at 2131100131
   * after NC74_n. No NC75 through NC79 are declared.
   */
  public static final int NC7;
  
  public static final int NC70;
  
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
  
  /**
   * NC8 is blank and assigned 2131100132. NC80 through NC89_n follow, and NC8_n is at 2131100153,
   * 21 higher.
   */
  public static final int NC8;
  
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
  
  /**
   * NC96 is an inline 2131100167 with no partner, so NC97 follows at 2131100168.
   */
  public static final int NC96 = 2131100167;
  
  public static final int NC97 = 2131100168;
  
  public static final int NC97_n = 2131100169;
  
  /**
   * NC98 is blank and assigned 2131100170, and NC98_n is 2131100171.
   */
  public static final int NC98;
  
  public static final int NC98_n = 2131100171;
  
  public static final int NC99 = 2131100172;
  
  public static final int NC99_n = 2131100173;
  
  /**
   * NC9_n is 2131100174, the last uppercase-initial name. The next name, a6000000, is 2131100175.
   * Every uppercase letter has a lower code than 'a', so all uppercase names come first.
   */
  public static final int NC9_n = 2131100174;
  
  /**
   * a6000000 is blank and assigned 2131100175. It precedes the abc_ names because '6' is lower
   * than 'b' at the second character.
   */
  public static final int a6000000;
  
  public static final int abc_background_cache_hint_selector_material_dark = 2131100176;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131100177;
  
  public static final int abc_btn_colored_borderless_text_material = 2131100178;
  
  public static final int abc_btn_colored_text_material = 2131100179;
  
  public static final int abc_color_highlight_material = 2131100180;
  
  /**
   * abc_decor_view_status_guard and its _light variant are blank, assigned 2131100181 and
   * 2131100182. The inline abc_ entries around them keep the run unbroken.
   */
  public static final int abc_decor_view_status_guard;
  
  public static final int abc_decor_view_status_guard_light;
  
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
  
  /**
   * The six abc_tint_ names are all blank and take 2131100195 through 2131100200 in order from the
   * static block. None of them can be folded into callers as compile-time constants.
   */
  public static final int abc_tint_btn_checkable;
  
  public static final int abc_tint_default;
  
  public static final int abc_tint_edittext;
  
  public static final int abc_tint_seek_thumb;
  
  public static final int abc_tint_spinner;
  
  public static final int abc_tint_switch_track;
  
  public static final int accent_material_dark = 2131100201;
  
  public static final int accent_material_light = 2131100202;
  
  public static final int account_background_color = 2131100203;
  
  public static final int action_bar_edit_txt_color = 2131100204;
  
  /**
   * action_bar_operation_btn_selector is blank and assigned 2131100205, with its _n partner inline
   * at 2131100206. action_bar_operation_btn_txt_color is assigned 2131100207. The next declared
   * value is 2131100209, so no field here holds 2131100208.
   */
  public static final int action_bar_operation_btn_selector;
  
  public static final int action_bar_operation_btn_selector_n = 2131100206;
  
  public static final int action_bar_operation_btn_txt_color;
  
  public static final int action_bar_title_divider_color = 2131100209;
  
  /**
   * androidx_core_ripple_material_light is 2131100210 and the next name is 2131100211. After that,
   * the following field starts at 2131100288, so the numbers between are not held by any field in
   * this class.
   */
  public static final int androidx_core_ripple_material_light = 2131100210;
  
  public static final int androidx_core_secondary_text_default_material_light = 2131100211;
  
  /**
   * auto_orientation_dialog_btn_bg_pressed_color is 2131100288. The next field,
   * background_floating_material_dark, is 2131100291, so the values keep rising even where they
   * skip.
   */
  public static final int auto_orientation_dialog_btn_bg_pressed_color = 2131100288;
  
  public static final int background_floating_material_dark = 2131100291;
  
  public static final int background_floating_material_light = 2131100292;
  
  public static final int background_material_dark = 2131100293;
  
  public static final int background_material_light = 2131100294;
  
  /**
   * badge_text_color is blank and assigned 2131100296, with 2131100295 held by no field here.
   * bd_place_holder_solid resumes at 2131100300.
   */
  public static final int badge_text_color;
  
  public static final int bd_place_holder_solid = 2131100300;
  
  /**
   * bd_place_holder_solid_night is 2131100301, directly after bd_place_holder_solid. It sorts
   * before bd_place_holder_stroke at 2131100302 because 'o' < 't' after the shared
   * "bd_place_holder_s".
   */
  public static final int bd_place_holder_solid_night = 2131100301;
  
  public static final int bd_place_holder_stroke = 2131100302;
  
  public static final int bdcomment_tv_commentlistitem_praisenum_text_color = 2131100303;
  
  public static final int bdreader_color_666666 = 2131100304;
  
  public static final int bdreader_interface_pager_title_night = 2131100305;
  
  public static final int bdreader_interface_toolbar_bg = 2131100306;
  
  /**
   * bdreader_preference_item_bottom is blank and assigned 2131100307. The next declared value,
   * bomb_comment_text_color, is 2131100316.
   */
  public static final int bdreader_preference_item_bottom;
  
  public static final int bomb_comment_text_color = 2131100316;
  
  /**
   * box_dialog_message_text_color is blank and assigned 2131100322. The bright_foreground_ names
   * follow without a jump, starting at 2131100323.
   */
  public static final int box_dialog_message_text_color;
  
  public static final int bright_foreground_disabled_material_dark = 2131100323;
  
  public static final int bright_foreground_disabled_material_light = 2131100324;
  
  public static final int bright_foreground_inverse_material_dark = 2131100325;
  
  public static final int bright_foreground_inverse_material_light = 2131100326;
  
  public static final int bright_foreground_material_dark = 2131100327;
  
  public static final int bright_foreground_material_light = 2131100328;
  
  public static final int bubble_bg_color = 2131100332;
  
  public static final int bubble_link_text_color = 2131100333;
  
  public static final int bubble_text_color = 2131100334;
  
  public static final int button_material_dark = 2131100335;
  
  public static final int button_material_light = 2131100336;
  
  /**
   * c0000000 is 2131100337 and c_59000000 is 2131100338. They sort in that order because '0'
   * (0x30) is lower than '_' (0x5F) at the second character.
   */
  public static final int c0000000 = 2131100337;
  
  public static final int c_59000000;
  
  public static final int card_settings_text_color = 2131100356;
  
  /**
   * The two cardview background names are blank, assigned 2131100357 and 2131100358, between
   * card_settings_text_color at 2131100356 and the inline shadow colors at 2131100359 and
   * 2131100360.
   */
  public static final int cardview_dark_background;
  
  public static final int cardview_light_background;
  
  public static final int cardview_shadow_end_color = 2131100359;
  
  public static final int cardview_shadow_start_color = 2131100360;
  
  /**
   * color_51000000 through color_pure_white are all blank. Their values, 2131100381, 2131100382,
   * 2131100387, 2131100388 and 2131100403, rise with gaps. The inline comment_ names then continue
   * from 2131100409.
   */
  public static final int color_51000000;
  
  public static final int color_58000000;
  
  public static final int color_88eeeeee;
  
  public static final int color_88ffffff;
  
  public static final int color_pure_white;
  
  public static final int comment_detail_content_like_num = 2131100409;
  
  public static final int comment_detail_content_unlike_num = 2131100410;
  
  public static final int comment_popup_item_press_bg = 2131100411;
  
  /**
   * The three common_menu_cancel_text_color_ names are blank and take 2131100414, 2131100415 and
   * 2131100416. The suffixes sort as "bg", "day", "night".
   */
  public static final int common_menu_cancel_text_color_bg;
  
  public static final int common_menu_cancel_text_color_day;
  
  public static final int common_menu_cancel_text_color_night;
  
  public static final int common_menu_content_bg = 2131100417;
  
  public static final int common_menu_content_bg_photos = 2131100418;
  
  public static final int common_menu_item_text = 2131100419;
  
  public static final int common_menu_item_text_photos = 2131100420;
  
  public static final int common_menu_item_tip_text = 2131100421;
  
  public static final int common_menu_mask = 2131100422;
  
  public static final int common_menu_multi_incognito_text_color = 2131100423;
  
  public static final int common_menu_share_split_line_day;
  
  public static final int common_menu_split_line_day = 2131100425;
  
  public static final int common_menu_split_line_night_dark;
  
  public static final int common_menu_text_cancel_bg_dark;
  
  public static final int common_menu_text_cancel_color_day = 2131100428;
  
  public static final int common_menu_text_cancel_color_day_pressed = 2131100429;
  
  public static final int common_menu_text_cancel_color_night = 2131100430;
  
  public static final int common_menu_text_cancel_color_night_pressed = 2131100431;
  
  /**
   * The common_tool_bar_comment_input_text_color names alternate between blank and inline. The
   * base name is assigned 2131100432, and the _close_comment_minvideo, _close_comment_photos,
   * _mini_video and _photo variants follow at 2131100433 through 2131100436.
   */
  public static final int common_tool_bar_comment_input_text_color;
  
  public static final int common_tool_bar_comment_input_text_color_close_comment_minvideo = 2131100433;
  
  public static final int common_tool_bar_comment_input_text_color_close_comment_photos;
  
  public static final int common_tool_bar_comment_input_text_color_mini_video = 2131100435;
  
  public static final int common_tool_bar_comment_input_text_color_photo;
  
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
  
  /**
   * custom_dialog_btn_bg_selector is blank and assigned 2131100454. da000000 follows at
   * 2131100455, and dasou_toast_bg_color at 2131100457.
   */
  public static final int custom_dialog_btn_bg_selector;
  
  public static final int da000000 = 2131100455;
  
  public static final int dasou_toast_bg_color = 2131100457;
  
  /**
   * dialog_btn_text_color, dialog_immersion_status_bar_color and dialog_title_text_color are blank
   * and take 2131100496 through 2131100498. The dim_foreground_ names resume inline at 2131100499.
   */
  public static final int dialog_btn_text_color;
  
  public static final int dialog_immersion_status_bar_color;
  
  public static final int dialog_title_text_color;
  
  public static final int dim_foreground_disabled_material_dark = 2131100499;
  
  public static final int dim_foreground_disabled_material_light = 2131100500;
  
  public static final int dim_foreground_material_dark = 2131100501;
  
  public static final int dim_foreground_material_light = 2131100502;
  
  public static final int discovery_home_menu_item_press_color = 2131100503;
  
  /**
   * discovery_home_menu_text_color is blank and assigned 2131100504, between the inline press
   * color at 2131100503 and download_item_delete_pressed_color at 2131100506.
   */
  public static final int discovery_home_menu_text_color;
  
  public static final int download_item_delete_pressed_color = 2131100506;
  
  public static final int download_item_delete_pressed_color_n = 2131100507;
  
  public static final int download_item_title_color;
  
  public static final int download_title_color = 2131100509;
  
  public static final int downloading_progress_bg = 2131100510;
  
  public static final int downloading_run_progress_run = 2131100511;
  
  public static final int e5101010 = 2131100512;
  
  public static final int e526252b = 2131100513;
  
  /**
   * e6e6e6 is blank and assigned 2131100514. It sorts after e5101010 and e526252b because '6' >
   * '5' at the second character, and before edittext_wrapper_hint_text at 2131100516 because '6' <
   * 'd'.
   */
  public static final int e6e6e6;
  
  public static final int edittext_wrapper_hint_text;
  
  public static final int edittext_wrapper_text;
  
  /**
   * ee6420 and eeeeee are blank and assigned 2131100518 and 2131100519. At the third character,
   * '6' sorts before 'e'.
   */
  public static final int ee6420;
  
  public static final int eeeeee;
  
  public static final int empty_btn_solid_pressed = 2131100520;
  
  public static final int empty_btn_stroke_pressed = 2131100521;
  
  public static final int empty_layout_backgroud;
  
  public static final int empty_view_btn_text_pressed = 2131100523;
  
  /**
   * The six emptyview_ names are all blank and take 2131100524 through 2131100529. Each base name
   * is followed by its _night variant, because the base is a prefix of the longer name.
   */
  public static final int emptyview_btn_text_color;
  
  public static final int emptyview_btn_text_color_night;
  
  public static final int emptyview_subtitle_text_color;
  
  public static final int emptyview_subtitle_text_color_night;
  
  public static final int emptyview_title_text_color;
  
  public static final int emptyview_title_text_color_night;
  
  public static final int err_desc_txt_color = 2131100530;
  
  public static final int error_color_material_dark = 2131100532;
  
  public static final int error_color_material_light = 2131100533;
  
  /**
   * f7534f is blank and assigned 2131100534. f7f7f7 is an inline 2131100535, because '5' < 'f' at
   * the third character.
   */
  public static final int f7534f;
  
  public static final int f7f7f7 = 2131100535;
  
  public static final int feed_header_refresh_result_bg_color = 2131100541;
  
  public static final int feed_header_refresh_result_text_color;
  
  public static final int feed_share_bubble_fill_color = 2131100543;
  
  public static final int feed_share_bubble_stroke_color = 2131100544;
  
  /**
   * ff000000 is blank and assigned 2131100545. The ff names that follow mix blank and inline forms
   * up to ffffff at 2131100567.
   */
  public static final int ff000000;
  
  public static final int ff050505;
  
  public static final int ff171716 = 2131100547;
  
  /**
   * ff17bbf is an inline 2131100548. It falls between ff171716 and ff191919: '1' < 'b' at the
   * fifth character against the first, and '7' < '9' at the fourth against the second.
   */
  public static final int ff17bbf = 2131100548;
  
  public static final int ff191919;
  
  public static final int ff224554 = 2131100550;
  
  public static final int ff272727 = 2131100551;
  
  public static final int ff303030;
  
  public static final int ff333333;
  
  public static final int ff403730;
  
  public static final int ff4c6048;
  
  public static final int ff505050 = 2131100556;
  
  public static final int ff555555;
  
  public static final int ff666666;
  
  public static final int ff6a602f;
  
  public static final int ff76310f;
  
  public static final int ff79251f;
  
  public static final int ff999999;
  
  public static final int ffa03b5d;
  
  public static final int ffc7d4c6 = 2131100564;
  
  public static final int ffe4ddc0 = 2131100565;
  
  public static final int ffeed0da = 2131100566;
  
  /**
   * ffffff is blank and assigned 2131100567. foreground_material_dark follows at 2131100568, since
   * "ff" sorts before "fo".
   */
  public static final int ffffff;
  
  public static final int foreground_material_dark = 2131100568;
  
  public static final int foreground_material_light = 2131100569;
  
  public static final int gray_333333 = 2131100570;
  
  public static final int gray_stroke = 2131100571;
  
  public static final int highlighted_text_material_dark = 2131100575;
  
  public static final int highlighted_text_material_light = 2131100576;
  
  /**
   * home_menu_separator_color is blank and assigned 2131100577, after
   * highlighted_text_material_light at 2131100576.
   */
  public static final int home_menu_separator_color;
  
  public static final int home_skin_menu_item_divider_color = 2131100578;
  
  public static final int home_skin_menu_item_pressed_color = 2131100579;
  
  public static final int home_skin_menu_text_color = 2131100580;
  
  public static final int home_skin_menu_text_disable_color = 2131100581;
  
  public static final int home_tab_bubble_tips_text_color = 2131100582;
  
  /**
   * link_text_bg_selector is blank and assigned 2131100634, with its inline _n partner at
   * 2131100635. loading_text_color is blank at 2131100637.
   */
  public static final int link_text_bg_selector;
  
  public static final int link_text_bg_selector_n = 2131100635;
  
  public static final int loading_text_color;
  
  /**
   * material_blue_grey_800 jumps to 2131100954 after loading_text_color at 2131100637. A name that
   * sorts next is not guaranteed the next integer.
   */
  public static final int material_blue_grey_800 = 2131100954;
  
  public static final int material_blue_grey_900 = 2131100955;
  
  public static final int material_blue_grey_950 = 2131100956;
  
  public static final int material_deep_teal_200 = 2131100958;
  
  public static final int material_deep_teal_500 = 2131100959;
  
  /**
   * material_grey_100 is 2131101026, after material_deep_teal_500 at 2131100959. The grey names
   * then run one apart up to material_grey_900 at 2131101032.
   */
  public static final int material_grey_100 = 2131101026;
  
  public static final int material_grey_300 = 2131101027;
  
  public static final int material_grey_50 = 2131101028;
  
  public static final int material_grey_600 = 2131101029;
  
  public static final int material_grey_800 = 2131101030;
  
  public static final int material_grey_850 = 2131101031;
  
  public static final int material_grey_900 = 2131101032;
  
  /**
   * navigator_category_dash_line is 2131101384, the next value after material_grey_900 at
   * 2131101032.
   */
  public static final int navigator_category_dash_line = 2131101384;
  
  public static final int notification_action_color_filter = 2131101388;
  
  public static final int notification_icon_bg_color = 2131101389;
  
  public static final int novel_ad_info_color = 2131101391;
  
  public static final int novel_ad_info_color_n = 2131101392;
  
  /**
   * novel_ad_info_night_color is blank and assigned 2131101393. It sits after
   * novel_ad_info_color_n at 2131101392, because "color" < "night" after the shared
   * "novel_ad_info_".
   */
  public static final int novel_ad_info_night_color;
  
  public static final int novel_ad_info_night_color_n = 2131101394;
  
  public static final int novel_ad_video_detail_description;
  
  public static final int novel_black;
  
  public static final int novel_bonus_desc_color;
  
  public static final int novel_bonus_desc_color_n = 2131101398;
  
  public static final int novel_bonus_title_color;
  
  public static final int novel_bonus_title_color_n = 2131101400;
  
  public static final int novel_cash_back_bg = 2131101401;
  
  public static final int novel_cash_back_divider = 2131101402;
  
  public static final int novel_cash_back_divider_night = 2131101403;
  
  /**
   * novel_color_000000, its _bookname variant and its _day variant are blank, assigned 2131101404,
   * 2131101405 and 2131101407. The _bookname_n and _n partners are inline, at 2131101406 and
   * 2131101408.
   */
  public static final int novel_color_000000;
  
  public static final int novel_color_000000_bookname;
  
  public static final int novel_color_000000_bookname_n = 2131101406;
  
  public static final int novel_color_000000_day;
  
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
  
  public static final int novel_color_1f1f1f;
  
  public static final int novel_color_261508;
  
  public static final int novel_color_27000000 = 2131101421;
  
  public static final int novel_color_2c1b11 = 2131101422;
  
  public static final int novel_color_303030;
  
  public static final int novel_color_303030_n = 2131101424;
  
  public static final int novel_color_333333;
  
  public static final int novel_color_333333_n = 2131101426;
  
  public static final int novel_color_333333_title;
  
  public static final int novel_color_333333_title_n = 2131101428;
  
  /**
   * novel_color_3C76FF is blank and assigned 2131101429. Uppercase letters inside the suffix
   * follow the same rules: '3' sorts it before novel_color_405b95 at 2131101431.
   */
  public static final int novel_color_3C76FF;
  
  public static final int novel_color_3C76FF_n = 2131101430;
  
  public static final int novel_color_405b95;
  
  public static final int novel_color_405b95_n = 2131101432;
  
  public static final int novel_color_422100 = 2131101433;
  
  public static final int novel_color_472811;
  
  public static final int novel_color_492c15;
  
  public static final int novel_color_4cffffff = 2131101436;
  
  public static final int novel_color_4d000000 = 2131101437;
  
  public static final int novel_color_4d2c12;
  
  public static final int novel_color_4d4d4d;
  
  public static final int novel_color_4deac692 = 2131101440;
  
  public static final int novel_color_50000000 = 2131101441;
  
  public static final int novel_color_522810 = 2131101442;
  
  public static final int novel_color_555555;
  
  public static final int novel_color_66000000 = 2131101444;
  
  public static final int novel_color_666666;
  
  public static final int novel_color_666666_line;
  
  public static final int novel_color_666666_line_n = 2131101447;
  
  public static final int novel_color_666666_n = 2131101448;
  
  public static final int novel_color_6b3700 = 2131101449;
  
  public static final int novel_color_735a31 = 2131101450;
  
  public static final int novel_color_76b316;
  
  public static final int novel_color_76b316_n = 2131101452;
  
  public static final int novel_color_773210;
  
  public static final int novel_color_773214;
  
  public static final int novel_color_7b7368 = 2131101455;
  
  public static final int novel_color_7e4f1e = 2131101456;
  
  public static final int novel_color_7f000000 = 2131101457;
  
  public static final int novel_color_80773214 = 2131101458;
  
  public static final int novel_color_80ff5519 = 2131101459;
  
  public static final int novel_color_833e1b;
  
  public static final int novel_color_858585 = 2131101461;
  
  public static final int novel_color_8f5223;
  
  public static final int novel_color_917b5f;
  
  public static final int novel_color_917b5f_n = 2131101464;
  
  public static final int novel_color_969696;
  
  public static final int novel_color_969696_n = 2131101466;
  
  public static final int novel_color_99000000 = 2131101467;
  
  public static final int novel_color_999999;
  
  public static final int novel_color_999999_n = 2131101469;
  
  /**
   * The three novel_color_999999_ suffixed names are blank and assigned 2131101470, 2131101472 and
   * 2131101474. Each inline _n partner is one higher.
   */
  public static final int novel_color_999999_nobook_icontv;
  
  public static final int novel_color_999999_nobook_icontv_n = 2131101471;
  
  public static final int novel_color_999999_shelf;
  
  public static final int novel_color_999999_shelf_n = 2131101473;
  
  public static final int novel_color_999999_text3;
  
  public static final int novel_color_999999_text3_n = 2131101475;
  
  /**
   * novel_color_99ffffff is blank and assigned 2131101476, after novel_color_999999_text3_n at
   * 2131101475. At the fifth suffix character '9' (0x39) is lower than 'f'.
   */
  public static final int novel_color_99ffffff;
  
  public static final int novel_color_9B9B9B;
  
  public static final int novel_color_9B9B9B_n = 2131101478;
  
  /**
   * novel_color_A74616_download_text is blank and assigned 2131101479. Names with an uppercase
   * letter right after novel_color_ run from here to novel_color_FFFFFF_progress_n at 2131101495.
   */
  public static final int novel_color_A74616_download_text;
  
  /**
   * novel_color_CCFFFFF is an inline 2131101480 and its _n is 2131101481.
   */
  public static final int novel_color_CCFFFFF = 2131101480;
  
  public static final int novel_color_CCFFFFF_n = 2131101481;
  
  public static final int novel_color_DDDDDD_divider;
  
  public static final int novel_color_DDDDDD_divider_n = 2131101483;
  
  public static final int novel_color_E6FFFFFF = 2131101484;
  
  public static final int novel_color_E6FFFFFF_n = 2131101485;
  
  public static final int novel_color_EE6420_SOLID;
  
  public static final int novel_color_EE6420_SOLID_n = 2131101487;
  
  public static final int novel_color_EE6420_download;
  
  public static final int novel_color_EE6420_download_n = 2131101489;
  
  public static final int novel_color_F7B290;
  
  public static final int novel_color_F7B290_n = 2131101491;
  
  public static final int novel_color_FF6600;
  
  public static final int novel_color_FF824A_progress = 2131101493;
  
  public static final int novel_color_FFFFFF_progress;
  
  public static final int novel_color_FFFFFF_progress_n = 2131101495;
  
  /**
   * novel_color_a5000000 is blank and assigned 2131101496, one above
   * novel_color_FFFFFF_progress_n. It is the first lowercase suffix after the uppercase ones.
   */
  public static final int novel_color_a5000000;
  
  public static final int novel_color_a6ffffff;
  
  public static final int novel_color_ad5023;
  
  public static final int novel_color_b1b1b1;
  
  public static final int novel_color_b1b1b1_n = 2131101500;
  
  public static final int novel_color_b3000000 = 2131101501;
  
  public static final int novel_color_b6000000 = 2131101502;
  
  public static final int novel_color_b8b8b8 = 2131101503;
  
  public static final int novel_color_bbbbbb = 2131101504;
  
  public static final int novel_color_cc000000 = 2131101505;
  
  public static final int novel_color_cc3388ff;
  
  public static final int novel_color_cccccc = 2131101507;
  
  public static final int novel_color_cccccc_n = 2131101508;
  
  public static final int novel_color_d0ad98 = 2131101509;
  
  public static final int novel_color_d0ad98_n = 2131101510;
  
  public static final int novel_color_d9a54a;
  
  public static final int novel_color_e0e0e0;
  
  public static final int novel_color_e6e6e6;
  
  public static final int novel_color_e6e6e6_n = 2131101514;
  
  public static final int novel_color_e7b664 = 2131101515;
  
  /**
   * novel_color_ee6420 is assigned 2131101516, _day 2131101517, _day_n 2131101518 and _n
   * 2131101519. "_day" precedes "_n" because 'd' < 'n', so the base name and its _n partner are
   * three apart here.
   */
  public static final int novel_color_ee6420;
  
  public static final int novel_color_ee6420_day;
  
  public static final int novel_color_ee6420_day_n = 2131101518;
  
  public static final int novel_color_ee6420_n = 2131101519;
  
  public static final int novel_color_eeeeee;
  
  public static final int novel_color_eeeeee_n = 2131101521;
  
  public static final int novel_color_f1840f;
  
  public static final int novel_color_f1840f_n = 2131101523;
  
  public static final int novel_color_f5f5f5;
  
  public static final int novel_color_f5f5f5_n = 2131101525;
  
  public static final int novel_color_f8f8f9 = 2131101526;
  
  public static final int novel_color_ff4e54 = 2131101527;
  
  public static final int novel_color_ff5519;
  
  public static final int novel_color_ff824a;
  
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
  
  /**
   * novel_color_ffffff is blank and assigned 2131101540. The variants _day at 2131101541, _gap at
   * 2131101542, _gap_n at 2131101543 and _n at 2131101544 sit between it and novel_color_ffffffff.
   */
  public static final int novel_color_ffffff;
  
  public static final int novel_color_ffffff_day;
  
  public static final int novel_color_ffffff_gap;
  
  public static final int novel_color_ffffff_gap_n = 2131101543;
  
  public static final int novel_color_ffffff_n = 2131101544;
  
  /**
   * novel_color_ffffffff is blank and assigned 2131101545. It follows novel_color_ffffff_n because
   * '_' (0x5F) is lower than 'f' (0x66) at the seventh suffix character.
   */
  public static final int novel_color_ffffffff;
  
  public static final int novel_color_p4000000 = 2131101546;
  
  public static final int novel_color_transparent;
  
  public static final int novel_color_transparent_mask;
  
  public static final int novel_color_transparent_mask_n = 2131101549;
  
  /**
   * The four novel_comment_ names up to text_num_normal are blank and take 2131101550 through
   * 2131101553. Only text_num_normal has an inline _n, at 2131101554.
   */
  public static final int novel_comment_clickable_praise;
  
  public static final int novel_comment_forbid_praise;
  
  public static final int novel_comment_forbid_praise_anim;
  
  public static final int novel_comment_text_num_normal;
  
  public static final int novel_comment_text_num_normal_n = 2131101554;
  
  public static final int novel_comment_text_num_over;
  
  public static final int novel_commonmenu_common_menu_cancel_text_color_day;
  
  public static final int novel_commonmenu_common_menu_cancel_text_color_night;
  
  public static final int novel_dialog_gray;
  
  public static final int novel_download_dialog_tip_color = 2131101559;
  
  public static final int novel_download_dialog_tip_color_n = 2131101560;
  
  public static final int novel_end_frame_close_ad_video_btn = 2131101561;
  
  public static final int novel_explore_tag_text_color = 2131101562;
  
  public static final int novel_explore_tag_text_light_color = 2131101563;
  
  public static final int novel_feed_title_txt_color_cu;
  
  public static final int novel_input_tip_error_color;
  
  public static final int novel_input_tip_normal_color;
  
  public static final int novel_input_username_positive_normal;
  
  public static final int novel_pos_guide_desc_color;
  
  public static final int novel_pos_guide_desc_color_n = 2131101569;
  
  public static final int novel_pos_guide_space_line_color;
  
  public static final int novel_pos_guide_space_line_color_n = 2131101571;
  
  public static final int novel_pos_guide_title_color;
  
  public static final int novel_pos_guide_title_color_n = 2131101573;
  
  public static final int novel_preference_text_color_title;
  
  /**
   * The novel_reader_toast_begin_ and _end_ colors and their _night forms are inline, 2131101575
   * through 2131101578. The _text_color pair is blank, assigned 2131101579 and 2131101580.
   */
  public static final int novel_reader_toast_begin_color = 2131101575;
  
  public static final int novel_reader_toast_begin_color_night = 2131101576;
  
  public static final int novel_reader_toast_end_color = 2131101577;
  
  public static final int novel_reader_toast_end_color_night = 2131101578;
  
  public static final int novel_reader_toast_text_color;
  
  public static final int novel_reader_toast_text_color_night;
  
  public static final int novel_shelf_shortcut_unknown_reason_color;
  
  public static final int novel_shelf_shortcut_unknown_reason_color_n = 2131101582;
  
  public static final int novel_shelf_tab_text_color;
  
  /**
   * novel_shelf_vip_tab_color is 2131101584 and its _night form is 2131101585. The blank
   * novel_shelf_tab_text_color before them is assigned 2131101583.
   */
  public static final int novel_shelf_vip_tab_color = 2131101584;
  
  public static final int novel_shelf_vip_tab_color_night = 2131101585;
  
  public static final int novel_styles_custom_blue_btn_text_color_selector = 2131101586;
  
  public static final int novel_styles_custom_dialog_btn_bg_selector;
  
  public static final int novel_styles_home_tab_bubble_tips_text_color = 2131101588;
  
  public static final int novel_tab_item_color = 2131101589;
  
  public static final int novel_tab_item_color_night;
  
  public static final int novel_tab_text_indicator_ab_blue = 2131101591;
  
  public static final int novel_tab_text_normal = 2131101592;
  
  public static final int novel_tab_text_selected = 2131101593;
  
  public static final int novel_tab_under_line = 2131101594;
  
  public static final int novel_tabhost_divider = 2131101595;
  
  public static final int novel_template_black_title = 2131101596;
  
  public static final int novel_template_clear;
  
  public static final int novel_template_content_line_light;
  
  public static final int novel_template_gray_sub_content = 2131101599;
  
  public static final int novel_template_gray_sub_content_n = 2131101600;
  
  public static final int novel_text_main = 2131101601;
  
  public static final int novel_text_main_n = 2131101602;
  
  public static final int novel_text_secondary = 2131101603;
  
  public static final int novel_text_secondary_n = 2131101604;
  
  public static final int novel_text_third = 2131101605;
  
  public static final int novel_text_third_n = 2131101606;
  
  public static final int novel_title_text_color = 2131101607;
  
  /**
   * novel_transparent is blank and assigned 2131101608, between novel_title_text_color at
   * 2131101607 and novel_video_ad_btn_divider at 2131101609.
   */
  public static final int novel_transparent;
  
  public static final int novel_video_ad_btn_divider = 2131101609;
  
  public static final int novel_video_ad_btn_text_white;
  
  public static final int novel_video_ad_btn_text_white_n = 2131101611;
  
  public static final int novel_video_button_blue = 2131101612;
  
  public static final int novel_video_button_blue_n = 2131101613;
  
  public static final int novel_voice_mask_background = 2131101614;
  
  public static final int novel_white;
  
  public static final int novel_white_n = 2131101616;
  
  /**
   * picture_loading_text_color is blank and assigned 2131101617. The next field,
   * picture_pullrefresh_last_update_time_color, is 2131101618.
   */
  public static final int picture_loading_text_color;
  
  public static final int picture_pullrefresh_last_update_time_color = 2131101618;
  
  /**
   * preference_list_fragment_bg is blank and assigned 2131101620, with its _n at 2131101621. No
   * field here holds 2131101619.
   */
  public static final int preference_list_fragment_bg;
  
  public static final int preference_list_fragment_bg_n = 2131101621;
  
  public static final int primary_dark_material_dark = 2131101622;
  
  public static final int primary_dark_material_light = 2131101623;
  
  public static final int primary_material_dark = 2131101624;
  
  public static final int primary_material_light = 2131101625;
  
  public static final int primary_text_default_material_dark = 2131101626;
  
  public static final int primary_text_default_material_light = 2131101627;
  
  public static final int primary_text_disabled_material_dark = 2131101628;
  
  public static final int primary_text_disabled_material_light = 2131101629;
  
  /**
   * The four pull_ names are blank and take 2131101631 through 2131101634. refresh_result_bg_color
   * jumps to 2131101667.
   */
  public static final int pull_load_footer_image_color;
  
  public static final int pull_loading_bg;
  
  public static final int pull_loading_refresh_anim_color;
  
  public static final int pull_refresh_result_text_color;
  
  public static final int refresh_result_bg_color = 2131101667;
  
  public static final int ripple_material_dark = 2131101669;
  
  public static final int ripple_material_light = 2131101670;
  
  public static final int secondary_text_default_material_dark = 2131101674;
  
  public static final int secondary_text_default_material_light = 2131101675;
  
  public static final int secondary_text_disabled_material_dark = 2131101676;
  
  public static final int secondary_text_disabled_material_light = 2131101677;
  
  /**
   * setting_item_divider_color is blank and assigned 2131101680. Its _n is inline at 2131101681
   * and _night is blank at 2131101682, so a name can carry both suffixes.
   */
  public static final int setting_item_divider_color;
  
  public static final int setting_item_divider_color_n = 2131101681;
  
  public static final int setting_item_divider_color_night;
  
  /**
   * statusbar_immersion_bg and its _below_lollipop form are blank and assigned 2131101688 and
   * 2131101689. The switch_thumb_ names resume at 2131101691.
   */
  public static final int statusbar_immersion_bg;
  
  public static final int statusbar_immersion_bg_below_lollipop;
  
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
  
  /**
   * toast_bg_color starts at 2131101710 after tab_text_unselected at 2131101701. The toast_ names
   * then run one apart to 2131101714.
   */
  public static final int toast_bg_color = 2131101710;
  
  public static final int toast_bg_stroke_color = 2131101711;
  
  public static final int toast_button_bg_enable_color = 2131101712;
  
  public static final int toast_button_bg_stroke_color = 2131101713;
  
  public static final int toast_button_bg_unable_color = 2131101714;
  
  public static final int toolbar_comment_input_bg_close_comment_solid = 2131101715;
  
  public static final int toolbar_comment_input_bg_mini_video_solid = 2131101716;
  
  public static final int toolbar_comment_input_bg_normal_stroke = 2131101717;
  
  /**
   * toolbar_comment_input_text_color_close_comment_normal is blank and assigned 2131101718, after
   * the three inline toolbar_comment_input_bg_ names at 2131101715 through 2131101717.
   */
  public static final int toolbar_comment_input_text_color_close_comment_normal;
  
  public static final int tooltip_background_dark = 2131101719;
  
  public static final int tooltip_background_light = 2131101720;
  
  /**
   * ui_cover_layer_color is blank and assigned 2131101739, after tooltip_background_light at
   * 2131101720, with its inline _n at 2131101740.
   */
  public static final int ui_cover_layer_color;
  
  public static final int ui_cover_layer_color_n = 2131101740;
  
  public static final int webview_bg_color = 2131101756;
  
  public static final int webview_block_btn = 2131101757;
  
  public static final int webview_error_block_bg = 2131101758;
  
  public static final int webview_error_block_desc_text = 2131101759;
  
  public static final int webview_error_block_root_bg = 2131101760;
  
  public static final int webview_error_block_title_text = 2131101761;
  
  public static final int webview_error_desc_sub = 2131101762;
  
  /**
   * webview_parent_container_bg_color is blank and assigned 2131101763. white_text, after it,
   * holds the highest value in the class, 2131101765.
   */
  public static final int webview_parent_container_bg_color;
  
  public static final int white_text = 2131101765;
  
  static {
    // This block assigns every blank final declared above, in declaration order, and runs once,
    // the first time the class is initialized. The language requires each blank final to be
    // definitely assigned exactly once here. Dropping an assignment or adding a second one for the
    // same field stops compilation. A value changed here reaches callers at run time without
    // recompiling them, unlike the inline fields.
    BC132 = 2131099648;
    BC137 = 2131099652;
    BC145 = 2131099656;
    BC59 = 2131099658;
    BC60 = 2131099660;
    BC66 = 2131099666;
    CC000000 = 2131099667;
    FF050505 = 2131099668;
    FF1B1B1B = 2131099670;
    FF1F1F1F = 2131099671;
    FF222222 = 2131099672;
    FF858585 = 2131099674;
    FFECECEC = 2131099677;
    FFFAFAFA = 2131099683;
    FFFF824A = 2131099684;
    // GC1 receives 2131099685 here. Its _n partner was fixed inline as 2131099706, so moving a
    // value between forms changes only how it is bound, not the number.
    GC1 = 2131099685;
    GC10 = 2131099686;
    GC11 = 2131099688;
    GC12 = 2131099690;
    GC13 = 2131099692;
    GC14 = 2131099694;
    GC16 = 2131099698;
    GC17 = 2131099700;
    GC18 = 2131099702;
    GC19 = 2131099704;
    GC1_night = 2131099707;
    GC24 = 2131099717;
    GC28 = 2131099725;
    GC3 = 2131099730;
    GC33 = 2131099737;
    GC34 = 2131099739;
    GC35 = 2131099741;
    GC36 = 2131099743;
    GC37 = 2131099745;
    GC4 = 2131099752;
    GC5 = 2131099774;
    GC54 = 2131099783;
    GC59 = 2131099793;
    GC6 = 2131099796;
    GC60 = 2131099797;
    GC67 = 2131099811;
    GC7 = 2131099818;
    GC72 = 2131099823;
    GC84 = 2131099849;
    GC86 = 2131099853;
    GC9 = 2131099862;
    GC90 = 2131099863;
    // NC1 and NC10 get consecutive values, 2131099866 and 2131099867, because "NC1" sorts directly
    // before "NC10".
    NC1 = 2131099866;
    NC10 = 2131099867;
    NC14 = 2131099905;
    NC160 = 2131099928;
    NC163 = 2131099934;
    NC172 = 2131099952;
    NC176 = 2131099958;
    NC19 = 2131099979;
    NC198 = 2131099984;
    NC201 = 2131099989;
    NC207 = 2131099993;
    NC208 = 2131099995;
    NC215 = 2131099997;
    NC217 = 2131099999;
    NC219 = 2131100001;
    NC221 = 2131100005;
    NC223 = 2131100009;
    NC224 = 2131100011;
    NC225 = 2131100013;
    NC226 = 2131100015;
    NC228 = 2131100019;
    NC27 = 2131100029;
    NC3 = 2131100036;
    NC41 = 2131100057;
    NC5 = 2131100076;
    NC50 = 2131100077;
    NC51 = 2131100079;
    NC67 = 2131100113;
    NC69 = 2131100117;
    NC7 = 2131100120;
    NC70 = 2131100121;
    NC8 = 2131100132;
    NC98 = 2131100170;
    // a6000000 is assigned 2131100175, one above NC9_n, and marks where the lowercase-initial
    // names begin.
    a6000000 = 2131100175;
    abc_decor_view_status_guard = 2131100181;
    abc_decor_view_status_guard_light = 2131100182;
    abc_tint_btn_checkable = 2131100195;
    abc_tint_default = 2131100196;
    abc_tint_edittext = 2131100197;
    abc_tint_seek_thumb = 2131100198;
    abc_tint_spinner = 2131100199;
    abc_tint_switch_track = 2131100200;
    action_bar_operation_btn_selector = 2131100205;
    action_bar_operation_btn_txt_color = 2131100207;
    badge_text_color = 2131100296;
    bdreader_preference_item_bottom = 2131100307;
    box_dialog_message_text_color = 2131100322;
    c_59000000 = 2131100338;
    cardview_dark_background = 2131100357;
    cardview_light_background = 2131100358;
    color_51000000 = 2131100381;
    color_58000000 = 2131100382;
    color_88eeeeee = 2131100387;
    color_88ffffff = 2131100388;
    color_pure_white = 2131100403;
    common_menu_cancel_text_color_bg = 2131100414;
    common_menu_cancel_text_color_day = 2131100415;
    common_menu_cancel_text_color_night = 2131100416;
    common_menu_share_split_line_day = 2131100424;
    common_menu_split_line_night_dark = 2131100426;
    common_menu_text_cancel_bg_dark = 2131100427;
    common_tool_bar_comment_input_text_color = 2131100432;
    common_tool_bar_comment_input_text_color_close_comment_photos = 2131100434;
    common_tool_bar_comment_input_text_color_photo = 2131100436;
    custom_dialog_btn_bg_selector = 2131100454;
    dialog_btn_text_color = 2131100496;
    dialog_immersion_status_bar_color = 2131100497;
    dialog_title_text_color = 2131100498;
    discovery_home_menu_text_color = 2131100504;
    download_item_title_color = 2131100508;
    e6e6e6 = 2131100514;
    edittext_wrapper_hint_text = 2131100516;
    edittext_wrapper_text = 2131100517;
    ee6420 = 2131100518;
    eeeeee = 2131100519;
    empty_layout_backgroud = 2131100522;
    emptyview_btn_text_color = 2131100524;
    emptyview_btn_text_color_night = 2131100525;
    emptyview_subtitle_text_color = 2131100526;
    emptyview_subtitle_text_color_night = 2131100527;
    emptyview_title_text_color = 2131100528;
    emptyview_title_text_color_night = 2131100529;
    f7534f = 2131100534;
    feed_header_refresh_result_text_color = 2131100542;
    ff000000 = 2131100545;
    ff050505 = 2131100546;
    ff191919 = 2131100549;
    ff303030 = 2131100552;
    ff333333 = 2131100553;
    ff403730 = 2131100554;
    ff4c6048 = 2131100555;
    ff555555 = 2131100557;
    ff666666 = 2131100558;
    ff6a602f = 2131100559;
    ff76310f = 2131100560;
    ff79251f = 2131100561;
    ff999999 = 2131100562;
    ffa03b5d = 2131100563;
    ffffff = 2131100567;
    home_menu_separator_color = 2131100577;
    link_text_bg_selector = 2131100634;
    loading_text_color = 2131100637;
    // The novel_ blank finals from here on are assigned in the same climbing order as their
    // declarations, from 2131101393 for novel_ad_info_night_color to 2131101615 for novel_white.
    novel_ad_info_night_color = 2131101393;
    novel_ad_video_detail_description = 2131101395;
    novel_black = 2131101396;
    novel_bonus_desc_color = 2131101397;
    novel_bonus_title_color = 2131101399;
    novel_color_000000 = 2131101404;
    novel_color_000000_bookname = 2131101405;
    novel_color_000000_day = 2131101407;
    novel_color_1f1f1f = 2131101419;
    novel_color_261508 = 2131101420;
    novel_color_303030 = 2131101423;
    novel_color_333333 = 2131101425;
    novel_color_333333_title = 2131101427;
    novel_color_3C76FF = 2131101429;
    novel_color_405b95 = 2131101431;
    novel_color_472811 = 2131101434;
    novel_color_492c15 = 2131101435;
    novel_color_4d2c12 = 2131101438;
    novel_color_4d4d4d = 2131101439;
    novel_color_555555 = 2131101443;
    novel_color_666666 = 2131101445;
    novel_color_666666_line = 2131101446;
    novel_color_76b316 = 2131101451;
    novel_color_773210 = 2131101453;
    novel_color_773214 = 2131101454;
    novel_color_833e1b = 2131101460;
    novel_color_8f5223 = 2131101462;
    novel_color_917b5f = 2131101463;
    novel_color_969696 = 2131101465;
    novel_color_999999 = 2131101468;
    novel_color_999999_nobook_icontv = 2131101470;
    novel_color_999999_shelf = 2131101472;
    novel_color_999999_text3 = 2131101474;
    novel_color_99ffffff = 2131101476;
    novel_color_9B9B9B = 2131101477;
    novel_color_A74616_download_text = 2131101479;
    novel_color_DDDDDD_divider = 2131101482;
    novel_color_EE6420_SOLID = 2131101486;
    novel_color_EE6420_download = 2131101488;
    novel_color_F7B290 = 2131101490;
    novel_color_FF6600 = 2131101492;
    novel_color_FFFFFF_progress = 2131101494;
    novel_color_a5000000 = 2131101496;
    novel_color_a6ffffff = 2131101497;
    novel_color_ad5023 = 2131101498;
    novel_color_b1b1b1 = 2131101499;
    novel_color_cc3388ff = 2131101506;
    novel_color_d9a54a = 2131101511;
    novel_color_e0e0e0 = 2131101512;
    novel_color_e6e6e6 = 2131101513;
    novel_color_ee6420 = 2131101516;
    novel_color_ee6420_day = 2131101517;
    novel_color_eeeeee = 2131101520;
    novel_color_f1840f = 2131101522;
    novel_color_f5f5f5 = 2131101524;
    novel_color_ff5519 = 2131101528;
    novel_color_ff824a = 2131101529;
    novel_color_ffffff = 2131101540;
    novel_color_ffffff_day = 2131101541;
    novel_color_ffffff_gap = 2131101542;
    novel_color_ffffffff = 2131101545;
    novel_color_transparent = 2131101547;
    novel_color_transparent_mask = 2131101548;
    novel_comment_clickable_praise = 2131101550;
    novel_comment_forbid_praise = 2131101551;
    novel_comment_forbid_praise_anim = 2131101552;
    novel_comment_text_num_normal = 2131101553;
    novel_comment_text_num_over = 2131101555;
    novel_commonmenu_common_menu_cancel_text_color_day = 2131101556;
    novel_commonmenu_common_menu_cancel_text_color_night = 2131101557;
    novel_dialog_gray = 2131101558;
    novel_feed_title_txt_color_cu = 2131101564;
    novel_input_tip_error_color = 2131101565;
    novel_input_tip_normal_color = 2131101566;
    novel_input_username_positive_normal = 2131101567;
    novel_pos_guide_desc_color = 2131101568;
    novel_pos_guide_space_line_color = 2131101570;
    novel_pos_guide_title_color = 2131101572;
    novel_preference_text_color_title = 2131101574;
    novel_reader_toast_text_color = 2131101579;
    novel_reader_toast_text_color_night = 2131101580;
    novel_shelf_shortcut_unknown_reason_color = 2131101581;
    novel_shelf_tab_text_color = 2131101583;
    novel_styles_custom_dialog_btn_bg_selector = 2131101587;
    novel_tab_item_color_night = 2131101590;
    novel_template_clear = 2131101597;
    novel_template_content_line_light = 2131101598;
    novel_transparent = 2131101608;
    novel_video_ad_btn_text_white = 2131101610;
    novel_white = 2131101615;
    picture_loading_text_color = 2131101617;
    preference_list_fragment_bg = 2131101620;
    pull_load_footer_image_color = 2131101631;
    pull_loading_bg = 2131101632;
    pull_loading_refresh_anim_color = 2131101633;
    pull_refresh_result_text_color = 2131101634;
    setting_item_divider_color = 2131101680;
    setting_item_divider_color_night = 2131101682;
    statusbar_immersion_bg = 2131101688;
    statusbar_immersion_bg_below_lollipop = 2131101689;
    toolbar_comment_input_text_color_close_comment_normal = 2131101718;
    ui_cover_layer_color = 2131101739;
    // webview_parent_container_bg_color gets 2131101763, the last assignment and the highest value
    // set in this block.
    webview_parent_container_bg_color = 2131101763;
  }
  
  /**
   * The private constructor is the only constructor, so no instance can be created outside the
   * class, and the static fields are the only entry point.
   */
  private R$color() {}
}
