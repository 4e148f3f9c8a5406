package reflect

//表示类型
interface KType : KAnnotatedElement {


}
