/*
 * Lets an object release its references via IResourceRecycler; recycle() acts only on objects that
 * implement it.
 */
package com.ralsario.updatelib.utlis;

/**
 * 需要解除绑定的资源回收
 */
public class ResourceRecycler {
    static public void recycle(Object resource){
        ResourceRecycler.IResourceRecycler r = null;
        // Objects that do not implement the interface, including null, are ignored.
        if(resource instanceof ResourceRecycler.IResourceRecycler){
            r = (ResourceRecycler.IResourceRecycler)resource;
        }
        if(r!=null){
            r.recycle();
        }
    }
    public interface IResourceRecycler {
        public void recycle();
    }
}
