/*
 * Returns the wrapped fragment itself, usable as the owner producer for the Owner store and
 * factory producers.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment

 class ViewModelOwnerProducer(internal val fragment: Fragment): () -> Fragment {
                          override fun invoke(): Fragment {
                              return fragment
                          }
                      }
