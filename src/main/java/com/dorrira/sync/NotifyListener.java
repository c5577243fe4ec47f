/*
 * Callback interface that receives a single text string through handler.
 */
package com.dorrira.sync;

public interface NotifyListener extends Cloneable
{
    public void handler(String text);	
}
