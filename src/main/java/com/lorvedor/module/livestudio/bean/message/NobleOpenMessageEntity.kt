/*
 * The buyNobleMsg message kind of ChatMessageEntity; it has no fields.
 */
package com.lorvedor.module.livestudio.bean.message

class NobleOpenMessageEntity
