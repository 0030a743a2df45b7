/*
 * Declares the Room access to red_envelope_table: an insert that replaces on conflict and returns
 * the row id, an update by primary key that returns the count of changed rows, and three queries
 * that run the same SQL.
 */
package com.lorvedor.sdk.im.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorvedor.sdk.im.room.entity.RedEnvelopeEntity;

import java.util.List;

/**
 * Red envelopes received in private chats, kept by the id of the message that carried them.
 */
@Dao
public interface RedEnvelopeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRedEnvelope(RedEnvelopeEntity redEnvelope);

    @Update
    int updateRedEnvelope(RedEnvelopeEntity redEnvelope);

    /**
     * All three queries return the same rows for a message id. When a message carried no envelope,
     * the list is empty.
     */
    @Query("SELECT * FROM red_envelope_table WHERE messageId = :messageId")
    List<RedEnvelopeEntity> queryRedEnvelopes(String messageId);

    @Query("SELECT * FROM red_envelope_table WHERE messageId = :messageId")
    List<RedEnvelopeEntity> findRedEnvelopes(String messageId);

    @Query("SELECT * FROM red_envelope_table WHERE messageId = :messageId")
    List<RedEnvelopeEntity> findByMessageId(String messageId);
}
