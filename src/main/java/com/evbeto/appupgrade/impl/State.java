/*
 * States of the upgrade flow; they drive the confirm dialog's layout and the results of upgrade
 * checks.
 */
package com.evbeto.appupgrade.impl;

public enum State {

  IDLE,
  CHECK,
  DOWNLOAD, DOWNLOAD_ERROR,
  PAUSE,
  INSTALL, INSTALL_ERROR,
  ERROR
}
