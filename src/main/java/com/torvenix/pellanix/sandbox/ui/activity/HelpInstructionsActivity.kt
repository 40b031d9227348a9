package com.torvenix.pellanix.sandbox.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.HelpInstructionsEntity

/** The sandbox's instructions for use (the older sandbox tab's "使用说明"), one entry a line. */
class HelpInstructionsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_INSTRUCTIONS = "instructions"

        @JvmStatic
        fun startActivity(context: Context?, instructions: ArrayList<HelpInstructionsEntity>) {
            context ?: return
            context.startActivity(Intent(context, HelpInstructionsActivity::class.java).putExtra(EXTRA_INSTRUCTIONS, instructions))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.user_help)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val instructions = intent.getSerializableExtra(EXTRA_INSTRUCTIONS) as? ArrayList<HelpInstructionsEntity> ?: arrayListOf()
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@HelpInstructionsActivity, android.R.layout.simple_list_item_1, instructions.map { it.content })
        })
    }
}
