/*
 * An empty type with no fields; an instance carries nothing beyond its class.
 */
package com.lorvedor.module.livestudio.bean.common

class AnchorFollowEntity
