package reflect

/**
 * 表示类和接口
 */
interface KClass<T : Any> : KDeclarationContainer, KAnnotatedElement
