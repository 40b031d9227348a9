package com.velrivia.ipc

/**
 * The global service whose task MundoServiceJob and MundoServiceTask run on the caller's thread.
 */
interface MundoGlobalService {
    fun performTask()
}
