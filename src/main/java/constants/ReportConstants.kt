package constants

/**
 * 用户认证&适龄拦截 上报类型 (reportCode of ApkDownLoadUtils.reportAuthenticateIntercept)
 */
object ReportConstants {
    /** 实名认证拦截 */
    const val REPORT_REAL_NAME_INTERCEPT = 1

    /** 适龄拦截 */
    const val REPORT_AGE_INTERCEPT = 2
}
