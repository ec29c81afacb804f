/*
 * Holds integer codes as public static, non-final fields, so any code can reassign them and
 * readers get the current value rather than a compile-time copy. Each numbered constant carries
 * its own value in its name. They form groups by leading digits, 15xx, 10xx, 11xx, 12xx, 13xx and
 * 14xx, with gaps inside each group.
 */
package novel.util;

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

  // The tasks name these codes; no file of the first commit gives their values, so each takes its
  // own number after the highest code that a task passes as a literal (1524).
  public static int BUY = 1525;
  /**
   * The named codes run from 1525 through 1555 in declaration order, one apiece, so none repeats a
   * numbered code, the highest of which is 1521.
   */
  public static int BANNER = 1526;
  public static int CHAPTER = 1527;
  public static int CONTENT = 1528;
  public static int OFFLINE = 1529;
  public static int COMMENT = 1530;
  public static int DEFAULT = 1531;
  public static int REDIRECT = 1532;
  public static int REWARD = 1533;
  public static int REWARD_AD = 1534;
  public static int PRESS = 1535;
  public static int ERROR_REPORT = 1536;
  public static int USER_NAME = 1537;
  public static int CHANGE_SRC = 1538;
  public static int BEAN_PRODUCT = 1539;
  public static int VIDEO_INFO = 1540;
  public static int PURCHASE_URL = 1541;
  public static int HIJACK_GID = 1542;
  public static int PROGRESS_CLOUD_PULL = 1543;
  public static int SHELF_GET = 1544;
  public static int SHELF_SYNC = 1545;
  public static int SYNC_SHELF = 1546;
  public static int SHELF_CLOUD_SYNC = 1547;
  public static int PIRATED_AD = 1548;
  public static int PIRATED_BANNER = 1549;
  public static int PIRATED_CONTENT = 1550;
  public static int PIRATED_CONTENT_EXTRA = 1551;
  public static int PIRATED_CHAPTER_LIST = 1552;
  public static int requestType = 1553;
  public static int TASK_REWARD_GET = 1554;
  public static int ADD_GUEST_COUPON = 1555;
}
