/*
 * Carries the state of one PK between two sides, "your" and "otherSide". For each side it holds
 * names, avatars, scores, win counts, rank lists and guesses, and it also holds a series of phase
 * times and punishment scores. The JSON keys named in @SerializedName match the property names one
 * to one. Every property is a val, so no field can be reassigned after construction, and the class
 * is Serializable so it can be passed whole.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Parameters left out of a constructor call take their defaults: false for hidePk; 0 for pkId, the
 * times and the punish scores; null for pkStatus, yourName, both vids, both guesses and pkResult;
 * and -1 for pkType. The nicknames, avatar URLs, scores, win counts, rank lists and otherSideName
 * have no default and must be given.
 */
class PKEntity
(


        @SerializedName("hidePk")
        val hidePk: Boolean = false,

        @SerializedName("pkId")
        val pkId: Int = 0,

        @SerializedName("pkStatus")
        val pkStatus: String? = null,

        @SerializedName("yourName")
        val yourName: String? = null,

        @SerializedName("yourNickname")
        val yourNickname: String,


        @SerializedName("yourLogourl")
        val yourLogourl: String,

        @SerializedName("yourVid")
        val yourVid: String? = null,

        @SerializedName("yourScore")
        val yourScore: Int,

        @SerializedName("yourWinNum")
        val yourWinNum: Int,

        @SerializedName("yourRank")
        val yourRank: List<User>,

        @SerializedName("yourGuess")
        val yourGuess: PKGuessEntity? = null,

        @SerializedName("otherSideName")
        val otherSideName: String,


        @SerializedName("otherSideNickname")
        val otherSideNickname: String,

        @SerializedName("otherSideLogourl")
        val otherSideLogourl: String,

        @SerializedName("otherSideVid")
        val otherSideVid: String? = null,

        @SerializedName("otherSideScore")
        val otherSideScore: Int,

        @SerializedName("otherSideWinNum")
        val otherSideWinNum: Int,

        @SerializedName("otherSideGuess")
        val otherSideGuess: PKGuessEntity? = null,

        @SerializedName("otherSideRank")
        val otherSideRank: List<User>,

        @SerializedName("pkStartTime")
        val pkStartTime: Long = 0,

        @SerializedName("pkGuessEndTime")
        val pkGuessEndTime: Long = 0,

        @SerializedName("pkMainEndTime")
        val pkMainEndTime: Long = 0,

        @SerializedName("pkDelayMainEndTime")
        val pkDelayMainEndTime: Long = 0,

        @SerializedName("pkEndTime")
        val pkEndTime: Long = 0,

        @SerializedName("pkDelayEndTime")
        val pkDelayEndTime: Long = 0,

        @SerializedName("pkResult")
        val pkResult: Int? = null,

        @SerializedName("punishEndTime")
        val punishEndTime: Long = 0,

        @SerializedName("punishCurrentScore")
        val punishCurrentScore: Int = 0,

        @SerializedName("punishMaxScore")
        val punishMaxScore: Int = 0,

        @SerializedName("pkType")
        val pkType:Int = -1

):Serializable {

    // Builds a one-line text of the PK state from the properties. The nested guesses and rank
    // lists are printed through their own toString.
    override fun toString(): String {
        return "PKEntity(hidePk=$hidePk, pkId=$pkId, pkStatus=$pkStatus, yourName=$yourName, " +
                "yourNickname=$yourNickname, yourLogourl=$yourLogourl, yourVid=$yourVid, " +
                "yourScore=$yourScore, yourWinNum=$yourWinNum, yourRank=$yourRank, yourGuess=$yourGuess, " +
                "otherSideName=$otherSideName, otherSideNickname=$otherSideNickname, " +
                "otherSideLogourl=$otherSideLogourl, otherSideVid=$otherSideVid, otherSideScore=$otherSideScore, " +
                "otherSideWinNum=$otherSideWinNum, otherSideGuess=$otherSideGuess, otherSideRank=$otherSideRank, " +
                "pkStartTime=$pkStartTime, pkGuessEndTime=$pkGuessEndTime, pkMainEndTime=$pkMainEndTime, " +
                "pkDelayMainEndTime=$pkDelayMainEndTime, pkEndTime=$pkEndTime, pkDelayEndTime=$pkDelayEndTime, " +
                "pkResult=$pkResult, punishEndTime=$punishEndTime, punishCurrentScore=$punishCurrentScore, " +
                "punishMaxScore=$punishMaxScore)"
    }
}
