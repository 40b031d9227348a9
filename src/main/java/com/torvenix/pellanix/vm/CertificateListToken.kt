/*
 * Subclassing TypeToken keeps List<BmCertificateEntity> at runtime, so Gson can parse such lists.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.BmCertificateEntity

class CertificateListToken : TypeToken<List<BmCertificateEntity>>()
