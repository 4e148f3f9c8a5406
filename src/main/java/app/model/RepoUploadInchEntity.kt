/*
 * Wraps a single id; toString prints RepoUploadInch(id=…) rather than the class name.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

data class RepoUploadInchEntity(val id: String) : BaseEntity() {
    override fun toString(): String = "RepoUploadInch(id=${this.id})"
}
