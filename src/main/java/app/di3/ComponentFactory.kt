/*
 * Builds an ExecutorScope around an executor looked up from a component container, with the
 * qualifier chosen by an integer variant. The companion holds one shared factory per variant.
 * Calling create then needs a container that already holds an Executor bound under the matching
 * qualifier.
 */
package app.di3

import app.components.ComponentCreator
import app.components.Qualified
import app.concurrent.BackgroundQualifier
import app.concurrent.LegacyQualifier
import app.concurrent.LightweightQualifier
import app.concurrent.UiQualifier
import app.container.ComponentContainer
import coroutinescope.ExecutorScope
import java.util.concurrent.Executor

class ComponentFactory(
    val variant: Int
) : ComponentCreator {

    /**
     * Looks up the Executor under the variant's qualifier and wraps it. A null container or a
     * missing binding leaves null, and the cast to Executor then throws instead of returning.
     */
    override fun create(container: ComponentContainer?): Any {
        // Variants 0 to 3 map to the Legacy, Background, Lightweight and Ui qualifiers. Any other
        // value falls back to Legacy, the same as 0.
        when (variant) {
            0 -> {
                val executor = container?.get(
                    Qualified(
                        LegacyQualifier::class.java,
                        Executor::class.java
                    )
                ) as Executor
                return ExecutorScope(executor)
            }

            1 -> {
                val executor = container?.get(
                    Qualified(
                        BackgroundQualifier::class.java,
                        Executor::class.java
                    )
                ) as Executor
                return ExecutorScope(executor)
            }

            2 -> {
                val executor = container?.get(
                    Qualified(
                        LightweightQualifier::class.java,
                        Executor::class.java
                    )
                ) as Executor
                return ExecutorScope(executor)
            }

            3 -> {
                val executor = container?.get(
                    Qualified(
                        UiQualifier::class.java,
                        Executor::class.java
                    )
                ) as Executor
                return ExecutorScope(executor)
            }

            else -> {
                val executor = container?.get(
                    Qualified(
                        LegacyQualifier::class.java,
                        Executor::class.java
                    )
                ) as Executor
                return ExecutorScope(executor)
            }
        }
    }

    companion object {
        /**
         * blockingFactory uses variant 0, so it resolves the Legacy-qualified executor.
         * legacyFactory's variant 4 reaches that same executor through the else branch.
         */
        @JvmField
        val blockingFactory: ComponentFactory = ComponentFactory(0)

        @JvmField
        val backgroundFactory: ComponentFactory = ComponentFactory(1)

        @JvmField
        val lightweightFactory: ComponentFactory = ComponentFactory(2)

        @JvmField
        val uiFactory: ComponentFactory = ComponentFactory(3)

        @JvmField
        val legacyFactory: ComponentFactory = ComponentFactory(4)

    }
}
