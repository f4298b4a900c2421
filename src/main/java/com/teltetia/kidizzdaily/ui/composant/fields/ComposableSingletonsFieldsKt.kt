package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each block is wrapped once, when this object initializes. Every caller then gets the same
 * instance on every recomposition, and a parameter that never changes lets callers skip.
 */
object ComposableSingletonsFieldsKt {

  internal final val lambda_1: Function2<Composer, Int, Unit>

  internal final val lambda_2: Function2<Composer, Int, Unit>

  internal final val lambda_3: Function2<Composer, Int, Unit>

  internal final val lambda_4: Function2<Composer, Int, Unit>

  internal final val lambda_5: Function2<Composer, Int, Unit>

  internal final val lambda_6: Function2<Composer, Int, Unit>

  internal final val lambda_7: Function2<Composer, Int, Unit>

  internal final val lambda_8: Function2<Composer, Int, Unit>

  internal final val lambda_9: Function2<Composer, Int, Unit>
  /**
   * Every key here is distinct. Changing one makes the runtime treat that block as a new group and
   * discard what was composed for it. The blocks are field-less objects that capture nothing, so
   * false turns off tracking.
   */
  init {
    lambda_1 = composableLambdaInstance(-985532096, false, `ComposableSingletons$FieldsKt$1`) as Function2<Composer, Int, Unit>
    lambda_2 = composableLambdaInstance(-985532486, false, `ComposableSingletons$FieldsKt$2`) as Function2<Composer, Int, Unit>
    lambda_3 = composableLambdaInstance(-985531284, false, `ComposableSingletons$FieldsKt$3`) as Function2<Composer, Int, Unit>
    lambda_4 = composableLambdaInstance(-985536205, false, `ComposableSingletons$FieldsKt$4`) as Function2<Composer, Int, Unit>
    lambda_5 = composableLambdaInstance(-985535185, false, `ComposableSingletons$FieldsKt$5`) as Function2<Composer, Int, Unit>
    lambda_6 = composableLambdaInstance(-985535364, false, `ComposableSingletons$FieldsKt$6`) as Function2<Composer, Int, Unit>
    lambda_7 = composableLambdaInstance(-985542145, false, `ComposableSingletons$FieldsKt$7`) as Function2<Composer, Int, Unit>
    lambda_8 = composableLambdaInstance(-985541917, false, `ComposableSingletons$FieldsKt$8`) as Function2<Composer, Int, Unit>
    lambda_9 = composableLambdaInstance(-985540023, false, `ComposableSingletons$FieldsKt$9`) as Function2<Composer, Int, Unit>
  }
}
