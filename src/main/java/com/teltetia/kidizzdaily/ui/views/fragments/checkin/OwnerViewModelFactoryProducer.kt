/*
 * Picks the ViewModel factory for whatever owner the producer returns, so ViewModels can be scoped
 * to any owner.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactoryProducer(private val ownerProducer: () -> Any, private val fragment: Fragment): () -> ViewModelProvider.Factory {
                              // Falls back to the fragment's factory when the owner provides none
                              override fun invoke(): ViewModelProvider.Factory {
                                  // The safe cast also falls back when the owner lacks a default
                                  // factory. ownerProducer runs again on each call.
                                  return  (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                                      ?: fragment.defaultViewModelProviderFactory
                              }
                          }
