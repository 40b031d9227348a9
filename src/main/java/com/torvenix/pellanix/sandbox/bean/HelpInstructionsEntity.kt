package com.torvenix.pellanix.sandbox.bean

import java.io.Serializable

/** One line of the sandbox's instructions for use. */
class HelpInstructionsEntity(val content: String) : Serializable
