/*
 * Computes uppercase hex MD5 digests of files and of app signing certificates, either directly or
 * on a newly started thread wrapped in a FutureTask. The direct methods return an empty string for
 * unreadable files, missing signatures or any exception. The async variants start their thread
 * before returning, so callers only need to call get() on the result.
 */
package com.torvenix.upcloud.utils.appup

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

object ChecksumUtils {
	
	fun toHex(digest: MessageDigest): String {
		val builder = StringBuilder()
		for (byte in digest.digest())
			// %02X writes two uppercase hex digits per byte, so a 16-byte MD5 becomes 32
			// characters; digest() also resets the MessageDigest.
			builder.append(String.format("%02X", byte))
		return builder.toString()
	}
	
	fun computeFileMd5(file: File): String {
		return try {
			if (!file.exists() || !file.canRead()) return ""
			val md = MessageDigest.getInstance("MD5")
			val buffer = ByteArray(8 * 1024)
			var len: Int
			FileInputStream(file).use { fis ->
				while (fis.read(buffer).also { len = it } > 0) {
					md.update(buffer, 0, len)
				}
			}
			toHex(md)
		} catch (e: Exception) {
			e.printStackTrace()
			""
		}
	}
	
	fun fileMd5Async(file: File): FutureTask<String> {
		val task = FutureTask(Callable {
			return@Callable computeFileMd5(file)
		})
		Thread(task).start()
		return task
	}
	
	fun signaturesMd5(signs: Array<Signature>): String {
		val md = MessageDigest.getInstance("MD5")
		// Only the first signature is hashed, so callers must pass a non-empty array.
		md.update(signs[0].toByteArray())
		return toHex(md)
	}
	
	fun packageSignatureMd5(pi: PackageInfo): String {
		try {
			// On API 28 and above the signingInfo signers are tried first; otherwise, or if they
			// are empty, the legacy signatures array is used.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				val signingInfo = pi.signingInfo
				if (signingInfo != null) {
					val sigs = signingInfo.apkContentsSigners
					if (sigs != null && sigs.isNotEmpty()) {
						return signaturesMd5(sigs)
					}
				}
			}
			val sigs = pi.signatures
			if (sigs != null && sigs.isNotEmpty()) {
				return signaturesMd5(sigs)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return ""
	}
	
	fun requestedPermissions(pi: PackageInfo): Array<String> {
		return pi.requestedPermissions ?: arrayOf()
	}
	
	fun packageSignatureMd5Async(pi: PackageInfo): FutureTask<String> {
		val task = FutureTask(Callable {
			return@Callable packageSignatureMd5(pi)
		})
		Thread(task).start()
		return task
	}
}
