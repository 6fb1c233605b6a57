package com.google.android.gms.auth.api.signin.internal;

/**
 * Builds a hash by the rule h = 31 * h + value, starting at 1.
 */
public class zzh
{
  public int zzakF = 1;

  public zzh()
  {
  }

  /**
   * For example, from 1, zzae(true) gives 32, then zzq(null) gives 992; the order of calls changes
   * the result.
   */
  public zzh zzae(boolean paramBoolean)
  {
    this.zzakF = (31 * this.zzakF + (paramBoolean ? 1 : 0));
    return this;
  }

  /**
   * A null object counts as 0, and overflow wraps as normal int arithmetic.
   */
  public zzh zzq(Object paramObject)
  {
    int i = 31 * this.zzakF;
    if(paramObject == null)
    {
     int j = 0;
      this.zzakF = (j + i);
    }
    else
    {
        int j = paramObject.hashCode();
      this.zzakF = (j + i);
    }
    return this;
  }

  public int zzru()
  {
    return this.zzakF;
  }
}
