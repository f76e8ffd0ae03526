// Stand-in of Forge's @SidedProxy (1.12.2).
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {
    /**
     * Forge gives both sides a default; here both must be given.
     */
    String clientSide();

    String serverSide();
}
