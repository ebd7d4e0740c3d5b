package com.rensavex.property.module.audio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rensavex.property.databinding.ActivityVoiceCallViewBinding

/**
 * Outgoing voice call screen (field supervision → call). The app carries no IM/RTC SDK, so the
 * screen shows the calling state and hanging up closes it.
 */
class VoiceChatCallActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVoiceCallViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceCallViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvStatus.text = "正在呼叫…"
        binding.tvConfirm.setOnClickListener { finish() }
    }
}
