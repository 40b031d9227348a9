/*
 * Runs one job by delegating execute to the service's performTask.
 */
package com.velrivia.vpn

import com.velrivia.ipc.MundoGlobalService

class MundoServiceJob(private val service: MundoGlobalService) {

    fun execute() {
        service.performTask()
    }
}
