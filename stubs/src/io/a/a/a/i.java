// Stand-in for Fabric's Kit: the type Fabric.with takes.
package io.a.a.a;

/**
 * Kit.
 */
public abstract class i {
}
