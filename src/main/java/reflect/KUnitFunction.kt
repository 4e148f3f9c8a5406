package reflect

/**
 * fun ...(): Unit 的特殊反射
 */
interface KUnitFunction<R> : KFunction<Unit>
