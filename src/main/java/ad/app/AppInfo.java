package ad.app;

import java.io.Serializable;

/**
 * The "app_info" object of an ad (the advertised app), as Gson parses it for AdContainer and
 * AdMaterial; the code reads none of its values yet.
 */
public class AppInfo implements Serializable {
}
