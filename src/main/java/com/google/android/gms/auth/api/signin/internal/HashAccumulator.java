package com.google.android.gms.auth.api.signin.internal;

/**
 * Builds a hash by the rule h = 31 * h + value, starting at 1.
 */
public class HashAccumulator
{
  public int hash = 1;

  public HashAccumulator()
  {
  }

  /**
   * For example, from 1, addBoolean(true) gives 32, then addObject(null) gives 992; the order of
   * calls changes the result.
   */
  public HashAccumulator addBoolean(boolean value)
  {
    this.hash = (31 * this.hash + (value ? 1 : 0));
    return this;
  }

  /**
   * A null object counts as 0, and overflow wraps as normal int arithmetic.
   */
  public HashAccumulator addObject(Object object)
  {
    if(object == null)
    {
      this.hash = 31 * this.hash;
    }
    else
    {
      this.hash = 31 * this.hash + object.hashCode();
    }
    return this;
  }

  public int hash()
  {
    return this.hash;
  }
}
