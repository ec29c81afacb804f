package novel.util;

/**
 * Each code is named by its own value. The fields are static but not final, so they can be
 * reassigned and cannot serve as switch case labels.
 */
public abstract class NovelAdConfig {
  public static int CODE_1503 = 1503;
  public static int CODE_1504 = 1504;
  public static int CODE_1505 = 1505;
  public static int CODE_1507 = 1507;
  public static int CODE_1508 = 1508;
  public static int CODE_1510 = 1510;
  public static int CODE_1512 = 1512;
  public static int CODE_1513 = 1513;
  public static int CODE_1514 = 1514;
  public static int CODE_1515 = 1515;
  public static int CODE_1517 = 1517;
  public static int CODE_1518 = 1518;
  public static int CODE_1519 = 1519;
  public static int CODE_1521 = 1521;

  public static int CODE_1002 = 1002;
  public static int CODE_1003 = 1003;
  public static int CODE_1004 = 1004;
  public static int CODE_1005 = 1005;
  public static int CODE_1007 = 1007;
  public static int CODE_1008 = 1008;
  public static int CODE_1010 = 1010;
  public static int CODE_1011 = 1011;

  public static int CODE_1101 = 1101;
  public static int CODE_1102 = 1102;
  public static int CODE_1103 = 1103;
  public static int CODE_1105 = 1105;
  public static int CODE_1106 = 1106;

  public static int CODE_1205 = 1205;
  public static int CODE_1206 = 1206;
  public static int CODE_1207 = 1207;

  public static int CODE_1301 = 1301;
  public static int CODE_1302 = 1302;
  public static int CODE_1303 = 1303;
  public static int CODE_1304 = 1304;
  public static int CODE_1306 = 1306;
  public static int CODE_1307 = 1307;
  public static int CODE_1308 = 1308;
  public static int CODE_1309 = 1309;

  public static int CODE_1401 = 1401;
  public static int CODE_1402 = 1402;
}
