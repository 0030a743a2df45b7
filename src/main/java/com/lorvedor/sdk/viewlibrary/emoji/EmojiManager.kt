/*
 * Loads the emoji list bundled in the app assets: loadEmoji runs loadEmojiInfo on an IO thread,
 * which reads evemoji/evemoji.json and parses it with Gson into an EmojiInfo, then passes that
 * object's emoji list to the callback on the main thread. Nothing is cached, so each call reads
 * the file again.
 */
package com.lorvedor.sdk.viewlibrary.emoji

import android.content.Context
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiInfo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object EmojiManager {
    
    private fun loadEmojiInfo(context: Context, it:String):EmojiInfo {
        val inputStream: InputStream? = context.applicationContext.assets.open("evemoji/evemoji.json")
            ?: return EmojiInfo()
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()
        // Joins the non-empty lines with no separator until readLine returns null; JSON needs no
        // line breaks between tokens.
        while (true) {
            val line: String? = bufferedReader.readLine()
            if (!line.isNullOrEmpty()) {
                stringBuilder.append(line)
            }
            if (line == null) {
                break
            }
        }
        inputStream?.close()
        bufferedReader.close()
        inputStreamReader.close()
        val json = stringBuilder.toString()
        return Gson().fromJson(json, EmojiInfo::class.java)
    }
    
    fun loadEmoji(context: Context, emoji:(ArrayList<EmojiEntity>?)->Unit) {
        // A read or parse error ends in the empty onError, so the callback is not called; on
        // success it gets null when the JSON has no emoji array.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                loadEmojiInfo(context, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = { emoji(it.emoji) })
    }
}
