package com.emc.cloudiq.models.common.components

import android.view.ViewGroup

/**
 * A markup model base interface.
 *
 * @property order The ordering of the model within the list of all models.
 */
interface MobileMarkupModel {
    /**
     * Order is carried only as data; nothing in this interface sorts models by it.
     */
    val order: Int

    /**
     * Adds a view to the parent container.
     *
     * @param parent The container that this model's view should be added to.
     */
    fun addView(parent: ViewGroup)
}
