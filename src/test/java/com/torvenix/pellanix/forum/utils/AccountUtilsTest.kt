package com.torvenix.pellanix.forum.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The last signed-in account kept on the device: callers hand encrypted values, the table keeps
 * them plain, and the record comes back encrypted; a later save without a password keeps the one
 * stored.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUtilsTest {

    @After
    fun tearDown() {
        AccountUtils.database?.close()
        AccountUtils.database = null
    }

    private fun enc(s: String) = AESUtils.encrypt(s)

    @Test
    fun savedAccountComesBackAndAnEmptyPasswordKeepsTheStoredOne() {
        AccountUtils.setContext(RuntimeEnvironment.getApplication())
        AccountUtils.createTable()

        AccountUtils.saveAccount(enc("player01"), enc("secret"), enc("default"), enc("st"), enc("tok-1"), enc("1700000000"), enc("7200"))
        var record = AccountUtils.getLocalRecord()
        assertEquals("player01", AESUtils.decrypt(record.username))
        assertEquals("secret", AESUtils.decrypt(record.password))
        assertEquals("tok-1", AESUtils.decrypt(record.token))

        AccountUtils.saveAccount(enc("player01"), "", enc("default"), enc("st"), enc("tok-2"), enc("1700000100"), enc("7200"))
        record = AccountUtils.getLocalRecord()
        assertEquals("secret", AESUtils.decrypt(record.password))
        assertEquals("tok-2", AESUtils.decrypt(record.token))
    }
}
