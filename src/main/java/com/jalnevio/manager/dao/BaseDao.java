/*
 * Empty generic class parameterized by T; it declares no fields or methods.
 */
package com.jalnevio.manager.dao;

public class BaseDao <T>{
}
