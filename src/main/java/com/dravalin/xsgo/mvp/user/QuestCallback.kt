/*
 * Callback contract with a single method that receives the quest chosen.
 */
package com.dravalin.xsgo.mvp.user

import com.dravalin.xsgo.api.quest.Quest

interface QuestCallback {
    fun onQuestSelected(quest: Quest)
}
