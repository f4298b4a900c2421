package com.teltetia.kidizzdaily;

/**
 * Has no fields, methods or nested types; only the type name itself is usable.
 */
public final class BaseApplication_ComponentTreeDeps {
}
