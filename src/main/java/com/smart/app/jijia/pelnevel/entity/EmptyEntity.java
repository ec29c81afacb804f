/*
 * A type with no members; its instances carry no data.
 */
package com.smart.app.jijia.pelnevel.entity;

public class EmptyEntity
{
}
