/*
 * Holds one wrapped instance of each fixed field piece: the email and password labels, the search
 * label, the clear, search and close icons, and an empty slot. Each object is wrapped once when
 * this singleton first loads, and no field is reassigned afterwards, so each piece exists as a
 * single lambda object for the life of the process.
 */
package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsFieldsKt {

  internal final val emailAddressLabel: Function2<Composer, Int, Unit>

  internal final val grayClearIcon: Function2<Composer, Int, Unit>

  internal final val clearIcon: Function2<Composer, Int, Unit>

  internal final val secondGrayClearIcon: Function2<Composer, Int, Unit>

  internal final val emptyContent: Function2<Composer, Int, Unit>

  internal final val searchLabel: Function2<Composer, Int, Unit>

  internal final val searchIcon: Function2<Composer, Int, Unit>

  internal final val closeIcon: Function2<Composer, Int, Unit>

  internal final val passwordLabel: Function2<Composer, Int, Unit>
  /**
   * The nine integer keys all differ, so the runtime can tell each wrapped lambda apart, and every
   * entry passes false as the tracked flag.
   */
  init {
    emailAddressLabel = composableLambdaInstance(-985532096, false, EmailAddressLabel) as Function2<Composer, Int, Unit>
    grayClearIcon = composableLambdaInstance(-985532486, false, GrayClearIcon) as Function2<Composer, Int, Unit>
    clearIcon = composableLambdaInstance(-985531284, false, ClearIcon) as Function2<Composer, Int, Unit>
    secondGrayClearIcon = composableLambdaInstance(-985536205, false, SecondGrayClearIcon) as Function2<Composer, Int, Unit>
    emptyContent = composableLambdaInstance(-985535185, false, EmptyContent) as Function2<Composer, Int, Unit>
    searchLabel = composableLambdaInstance(-985535364, false, SearchLabel) as Function2<Composer, Int, Unit>
    searchIcon = composableLambdaInstance(-985542145, false, SearchIcon) as Function2<Composer, Int, Unit>
    closeIcon = composableLambdaInstance(-985541917, false, CloseIcon) as Function2<Composer, Int, Unit>
    passwordLabel = composableLambdaInstance(-985540023, false, PasswordLabel) as Function2<Composer, Int, Unit>
  }
}
