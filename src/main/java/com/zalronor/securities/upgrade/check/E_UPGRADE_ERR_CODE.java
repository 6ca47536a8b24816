/*
 * Integer result codes for the upgrade check: 0 means success, negative values mean system or
 * parameter errors, and 1 means no newer version exists.
 */
package com.zalronor.securities.upgrade.check;

import java.io.Serializable;

public final class E_UPGRADE_ERR_CODE implements Serializable {

	/**操作成功*/
	public static final int _EUEC_SUCC = 0;

	/**系统错误*/
	public static final int _EUEC_SYSTEM_ERR = -1;

	/**参数错误*/
	public static final int _EUEC_PARAM_ERR = -2;

	/**当前版本是最新版本、无需升级*/
	public static final int _EUEC_NO_NEW_VER = 1;

}
