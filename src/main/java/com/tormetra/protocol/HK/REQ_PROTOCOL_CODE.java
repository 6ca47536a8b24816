/*
 * Collects int codes that name request kinds, one public static final constant each, with no
 * methods and no instance state. All values are distinct and fall into bands, among them 12 to 82,
 * 100 to 105, 300 to 305, 7600 to 7603, 10000 to 10166 and 335007 to 335089. Constants are listed
 * by name in ASCII order, not by value, so finding a code by its number means searching the values
 * rather than reading down the list.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * Every member is a static constant, so an instance, which the implicit public constructor allows,
 * carries no data when serialized.
 */
public final class REQ_PROTOCOL_CODE
        implements Serializable
{
    /**
     * Each value is a compile-time constant, so the compiler copies it into every class that reads
     * it; after a number here changes, each user must be recompiled or it keeps the old value.
     * _FILE_REQ is the only entry without the _HS_WT_PROTOCOL_ prefix.
     */
    public static final int _FILE_REQ = 704;
    public static final int _HS_WT_PROTOCOL_ACCOUNTLOGIN_REQ = 51;
    public static final int _HS_WT_PROTOCOL_ACCOUNTQUERY_REQ = 808;
    public static final int _HS_WT_PROTOCOL_ADDADDRESSINFO_REQ = 335075;
    public static final int _HS_WT_PROTOCOL_ADDSETTLEINFO_REQ = 335089;
    public static final int _HS_WT_PROTOCOL_ALLFUNDACCOUNT_INTERNET_REQ = 10014;
    public static final int _HS_WT_PROTOCOL_APPLE_MOVE_STOCK_REQ = 77;
    public static final int _HS_WT_PROTOCOL_APPLYWITHDRAW_REQ = 14;
    public static final int _HS_WT_PROTOCOL_BANKCARDINFOADD_REQ = 335043;
    public static final int _HS_WT_PROTOCOL_BANKCARDINFOMODIFY_REQ = 335053;
    /**
     * Here and in the two pairs that follow (10163/10164 and 10165/10166), the QRY code is one
     * below its ADD or MDF partner, as 10161 is to 10162.
     */
    public static final int _HS_WT_PROTOCOL_BASERATEADD_REQ = 10162;
    public static final int _HS_WT_PROTOCOL_BASERATEQRY_REQ = 10161;
    public static final int _HS_WT_PROTOCOL_BUILDBROKEINFO_REQ = 335074;
    public static final int _HS_WT_PROTOCOL_CANCELMONEYREQUEST_REQ = 16;
    public static final int _HS_WT_PROTOCOL_CANCEL_MOVE_STOCK_REQ = 78;
    public static final int _HS_WT_PROTOCOL_CHANGETRADEPWD_REQ = 201;
    public static final int _HS_WT_PROTOCOL_CHECKACCOUNT_REQ = 335014;
    public static final int _HS_WT_PROTOCOL_CHECKCAPTCHA_REQ = 60;
    public static final int _HS_WT_PROTOCOL_CHECKPHONEFIRSTLOGIN_REQ = 63;
    public static final int _HS_WT_PROTOCOL_CHECKPHONE_REQ = 17;
    public static final int _HS_WT_PROTOCOL_CHECKSMS_REQ = 58;
    public static final int _HS_WT_PROTOCOL_CHECKTOKEN_REQ = 54;
    public static final int _HS_WT_PROTOCOL_CHECK_SMSCHECK_REQ = 76;
    /**
     * This pair runs the other way from the QRY/ADD pairs: the MODIFY code 10135 is one below the
     * QUERY code 10136, so the neighbouring pattern cannot be used to derive a missing code.
     */
    public static final int _HS_WT_PROTOCOL_COMMISSION_MODIFY_REQ = 10135;
    public static final int _HS_WT_PROTOCOL_COMMISSION_QUERY_REQ = 10136;
    public static final int _HS_WT_PROTOCOL_COMMITREMIT_REQ = 13;
    public static final int _HS_WT_PROTOCOL_DRAWPRIZE_REQ = 31;
    public static final int _HS_WT_PROTOCOL_EXCHANGERATE_REQ = 814;
    public static final int _HS_WT_PROTOCOL_EXTRRATEADD_REQ = 10164;
    public static final int _HS_WT_PROTOCOL_EXTRRATEQRY_REQ = 10163;
    public static final int _HS_WT_PROTOCOL_FILLIN_REQ = 18;
    public static final int _HS_WT_PROTOCOL_FINDACCOUNTCHECK_REQ = 61;
    public static final int _HS_WT_PROTOCOL_FINDACCOUNT_REQ = 56;
    public static final int _HS_WT_PROTOCOL_GETACCOPENINFO_REQ = 22;
    public static final int _HS_WT_PROTOCOL_GETBANKLIST_REQ = 12;
    public static final int _HS_WT_PROTOCOL_GETBRANCHNO_REQ = 104;
    public static final int _HS_WT_PROTOCOL_GETCAPTCHA_REQ = 59;
    public static final int _HS_WT_PROTOCOL_GETPRIZE_REQ = 32;
    public static final int _HS_WT_PROTOCOL_GETSUBBANK_REQ = 62;
    public static final int _HS_WT_PROTOCOL_GETWITNESS_REQ = 19;
    /**
     * The detail code 10150 is one above 10149 for the plain entry. Here _REQ sits inside the name
     * rather than at its end, as it does in the other _REQ_INTERNET names.
     */
    public static final int _HS_WT_PROTOCOL_HISDEAL_DETAIL_REQ_INTERNET = 10150;
    public static final int _HS_WT_PROTOCOL_HISDEAL_REQ_INTERNET = 10149;
    public static final int _HS_WT_PROTOCOL_HISFUNDFLOWQUERY_REQ = 417;
    public static final int _HS_WT_PROTOCOL_HISORDERQUERY_REQ = 421;
    public static final int _HS_WT_PROTOCOL_HISORDER_REQ_INTERNET = 10148;
    public static final int _HS_WT_PROTOCOL_HISTRADEEXQUERY_REQ = 886;
    public static final int _HS_WT_PROTOCOL_HISTRADEEXSQUERY_REQ = 885;
    public static final int _HS_WT_PROTOCOL_HISTRADEQUERY_REQ = 411;
    public static final int _HS_WT_PROTOCOL_HOLDINGQUERY_REQ = 403;
    public static final int _HS_WT_PROTOCOL_HOLD_REQ_INTERNET = 10110;
    public static final int _HS_WT_PROTOCOL_INITPWD_REQ = 10100;
    public static final int _HS_WT_PROTOCOL_INTERESTMDF_REQ = 10166;
    public static final int _HS_WT_PROTOCOL_INTERESTQRY_REQ = 10165;
    /**
     * The IPO codes form one consecutive run, from 7600 for _ORDERIPO_REQ through 7603 here,
     * though name order splits them across the list.
     */
    public static final int _HS_WT_PROTOCOL_IPODETAIL_REQ = 7603;
    public static final int _HS_WT_PROTOCOL_IPONUMBER_REQ = 7602;
    public static final int _HS_WT_PROTOCOL_IPOSETTING_REQ = 7601;
    public static final int _HS_WT_PROTOCOL_MODACCOUNTPASS_REQ = 52;
    public static final int _HS_WT_PROTOCOL_MODIFYADDRESSINFO_REQ = 335076;
    public static final int _HS_WT_PROTOCOL_MODIFYCLIENTBASEINFO_REQ = 335071;
    public static final int _HS_WT_PROTOCOL_MODIFYCLIENTINFO_REQ = 335007;
    public static final int _HS_WT_PROTOCOL_MONEYQUERYNEW_REQ = 818;
    public static final int _HS_WT_PROTOCOL_MONEYQUERY_REQ = 817;
    public static final int _HS_WT_PROTOCOL_NEWUSERBINDOLDACCOUNT_REQ = 69;
    public static final int _HS_WT_PROTOCOL_NEWUSERINFO_REQ = 70;
    public static final int _HS_WT_PROTOCOL_NEWUSERL2_REQ = 71;
    public static final int _HS_WT_PROTOCOL_NEWUSERLOGIN_REQ = 65;
    public static final int _HS_WT_PROTOCOL_NEWUSERMODIFYINFO_REQ = 68;
    public static final int _HS_WT_PROTOCOL_NEWUSERREGIST_REQ = 64;
    public static final int _HS_WT_PROTOCOL_NEWUSERRESETPASS_REQ = 67;
    public static final int _HS_WT_PROTOCOL_NEWVALIDPHONE_REQ = 66;
    public static final int _HS_WT_PROTOCOL_NEWVALIDPHONE_RESET_REQ = 74;
    /**
     * Six-digit codes such as these three, 335067 to 335069, form the highest band; a byte or
     * short field could not hold them, so anything that carries these codes needs an int.
     */
    public static final int _HS_WT_PROTOCOL_OPENCLIENTACCOUNT_REQ = 335068;
    public static final int _HS_WT_PROTOCOL_OPENFUNDACCOUNT_REQ = 335067;
    public static final int _HS_WT_PROTOCOL_OPENSTOCKACCOUNT_REQ = 335069;
    public static final int _HS_WT_PROTOCOL_OPERATIONLOGIN_REQ = 10000;
    public static final int _HS_WT_PROTOCOL_ORDERCANCEL_REQ = 304;
    public static final int _HS_WT_PROTOCOL_ORDERIPO_REQ = 7600;
    public static final int _HS_WT_PROTOCOL_ORDERQUERY_REQ = 806;
    public static final int _HS_WT_PROTOCOL_ORDERSTATUS_REQ = 858;
    public static final int _HS_WT_PROTOCOL_ORDER_REQ = 302;
    public static final int _HS_WT_PROTOCOL_QUERYMONEYHIS_REQ = 15;
    /**
     * This constant and _SET_EMAIL_NOTIFY_SETTING (80) are the only names here without a _REQ
     * part, so a search on that suffix misses them.
     */
    public static final int _HS_WT_PROTOCOL_QUERY_EMAIL_NOTIFY_SETTING = 81;
    public static final int _HS_WT_PROTOCOL_QUERY_MOVE_STOCK_REQ = 79;
    public static final int _HS_WT_PROTOCOL_REPORTUSELV2_REQ = 82;
    public static final int _HS_WT_PROTOCOL_RESERVEWITNESS_REQ = 20;
    public static final int _HS_WT_PROTOCOL_RESETACCPASSSMS_CHECK_REQ = 73;
    public static final int _HS_WT_PROTOCOL_RESETACCPASS_REQ = 55;
    public static final int _HS_WT_PROTOCOL_RISKDISCLOSURE_REQ = 21;
    public static final int _HS_WT_PROTOCOL_SENDRESETACCPASSEMAIL_REQ = 53;
    public static final int _HS_WT_PROTOCOL_SENDRESETACCPASSSMS_REQ = 72;
    public static final int _HS_WT_PROTOCOL_SENDSMS_REQ = 57;
    public static final int _HS_WT_PROTOCOL_SEND_SMSCHECK_REQ = 75;
    public static final int _HS_WT_PROTOCOL_SET_EMAIL_NOTIFY_SETTING = 80;
    public static final int _HS_WT_PROTOCOL_STOCKTQUERY_REQ = 105;
    public static final int _HS_WT_PROTOCOL_SYSREGIST_REQ = 100;
    /**
     * _HOLD_REQ_INTERNET 10110, this code 10111 and _TODAYORDER_REQ_INTERNET 10112 are consecutive
     * values even though their names sit far apart.
     */
    public static final int _HS_WT_PROTOCOL_TODAYDEAL_REQ_INTERNET = 10111;
    public static final int _HS_WT_PROTOCOL_TODAYFUNDFLOW_REQ = 404;
    public static final int _HS_WT_PROTOCOL_TODAYORDER_REQ_INTERNET = 10112;
    public static final int _HS_WT_PROTOCOL_TRADENUMBUY_REQ = 301;
    /**
     * TRADENUMSELL 300 is one below TRADENUMBUY 301, the reverse of their order in this list.
     */
    public static final int _HS_WT_PROTOCOL_TRADENUMSELL_REQ = 300;
    public static final int _HS_WT_PROTOCOL_TRADEQUERY_REQ = 402;
    public static final int _HS_WT_PROTOCOL_USERLOGIN_REQ = 200;
    public static final int _HS_WT_PROTOCOL_USERLOGOUT_REQ = 305;
    /**
     * Last of the run 885, 886, 887, which starts with the two _HISTRADEEX codes.
     */
    public static final int _HS_WT_PROTOCOL_USERMVQUERY_REQ = 887;
    public static final int _HS_WT_PROTOCOL_VIEW_LEFT_DRAWCOUNT_REQ = 33;
}
