/*
 * Holds one quest as deserialized by Gson, with JSON keys bound through @SerializedName on each
 * constructor property. Status is parsed straight into QuestStatus. Quest kind and reward kind
 * arrive as raw strings and are turned into QuestType and RewardType by computed getters on each
 * read. Progress is kept as a pair of integers, current and target.
 */
package com.dravalin.xsgo.api.quest

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Quest(
    @SerializedName("id")
    val id:Int,

    @SerializedName("status")
    val status:QuestStatus,

    @SerializedName("finished_at")
    val finishedAt:Date?,

    /** Current progress value. */
    @SerializedName("progress_current")
    val progressCurrent:Int,

    @SerializedName("progress_target")
    val progressTarget:Int,

    @SerializedName("quest_type")
    val typeId:String,

    @SerializedName("quest_value")
    val payload:String?,

    @SerializedName("quest_description")
    val description:String,

    @SerializedName("quest_reward_type")
    val rewardId:String,

    @SerializedName("quest_reward_value")
    val rewardValue:Int?,

    @SerializedName("quest_reward_display_name")
    val rewardName:String,

    @SerializedName("created_at")
    val createdAt:Date,
) {
    companion object {}

    enum class QuestStatus {
        @SerializedName("not_completed")
        NOT_COMPLETED,

        @SerializedName("completed")
        COMPLETED,

        @SerializedName("unknown")
        UNKNOWN
    }

    /**
     * Carries no serialized names; in this class it is only derived from rewardId by rewardType.
     */
    enum class RewardType {
        COINS,
        KEYS,
    }

    enum class QuestType {
        UNKNOWN,
        WITHDRAW_ITEMS,
        SING_IN_IN_A_ROW,
        INVITE_FRIENDS,
        INAPP,
        ENTER_REFERRAL,
        COMPLETE_OFFERWALL,
        OPEN_CASE,
        OPEN_CASE_BETTER_THAN,
        BECAME_TOP,
        OPEN_N_CASES,
        WATCH_AD
    }

    /**
     * Case-sensitive match on two spellings only, so any other rewardId, such as "COINS", falls
     * through to KEYS.
     */
    val rewardType:RewardType get() {
        return when (rewardId) {
            "Coins", "coins" -> RewardType.COINS

            else -> RewardType.KEYS
        }
    }

    /**
     * Identifies type of quest based on [typeId]
     */
    val questType:QuestType
        get() {
            // Exact, case-sensitive comparison against the server strings, redone on every read
            // since the getter has no backing field; WATCH_AD is the one entry without the
            // QuestType:: prefix.
            return when (typeId) {
                "QuestType::WithdrawItemsQuestType" -> QuestType.WITHDRAW_ITEMS
                "QuestType::SignInsInARowQuestType" -> QuestType.SING_IN_IN_A_ROW
                "QuestType::EnterReferralCodeQuestType" -> QuestType.ENTER_REFERRAL
                "QuestType::InviteFriendsQuestType" -> QuestType.INVITE_FRIENDS

                "QuestType::InappPurchaseQuestType" -> QuestType.INAPP
                "QuestType::CompleteOfferwallTasksQuestType" -> QuestType.COMPLETE_OFFERWALL

                "QuestType::BuyCaseQuestType" -> QuestType.OPEN_CASE
                "QuestType::OpenCasesQuestType" -> QuestType.OPEN_N_CASES
                "QuestType::BuyCaseBetterThenQuestType" -> QuestType.OPEN_CASE_BETTER_THAN
                "QuestType::BecameTopParticipantQuestType" -> QuestType.BECAME_TOP

                "WATCH_AD" -> QuestType.WATCH_AD

                else -> {
                    // Strings not listed above land here instead of throwing.
                    QuestType.UNKNOWN
                }
            }
        }
}
