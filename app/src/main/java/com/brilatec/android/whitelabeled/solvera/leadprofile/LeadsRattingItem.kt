package com.brilatec.android.whitelabeled.solvera.leadprofile

/**
 * One rating choice of LeadsRattingView: the lead rate it stands for (0 irrelevant to 3 hot), its
 * label, and the icons shown when it is selected and when it is not.
 */
data class LeadsRattingItem(
        val index: Int,
        val label: String,
        val icon: Int,
        val grayIcon: Int
)
