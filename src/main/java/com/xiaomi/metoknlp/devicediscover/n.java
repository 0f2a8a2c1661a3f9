/*
 * Runs a staged discovery, keeping 0 to 4 in the stage field and advancing it in c(), which does
 * nothing unless b_2.a().f() is true. Stage 0 fills e with device values and passes handler to
 * m.a, and the map that comes back through b reaches a(HashMap), which advances again. A later
 * call sets stage 3 and starts request k. A call at stage 3 cancels k and hands e's string to the
 * context.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n
{
  private static String a;
  private static n i;
  private Context h;
  Handler handler;
  private h f;
  Object b = new Object();
  private g c;
  k g;
  d e;
  int stage;

  public n()
  {
    this.stage = 0;
    this.e = new d();
    this.handler = new b(this);
  }

  /**
   * This is a lazy singleton with no locking. The first call builds b, whose Handler needs a
   * looper on the calling thread.
   */
  public static n a()
  {
    if (i == null)
      i = new n();
    return i;
  }

  private void f()
  {
    String info = j.d(this.h);
    String typeTwoValue = j.a(this.h, 2);
    String typeOneValue = j.a(this.h, 1);
    // e is filled only when all three lookups are non-null; the stage still advances when it is
    // not.
    if ((info != null) && (typeTwoValue != null) && (typeOneValue != null) && (this.e != null))
      this.e.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(info).f(typeTwoValue).e(typeOneValue).a(this.f.a()).b(this.f.b());
  }

  public void d()
  {
    if (this.c != null)
      this.c.a();
  }

  public void a(Context context)
  {
    this.h = context;
    this.f = new h(this);
    this.c = new g(context);
    this.c.b();
    this.c.a(this.f);
  }

  public void b()
  {
    if (this.c != null)
    {
      this.c.c();
      this.c.d();
      this.c = null;
    }
    this.f = null;
  }

  private void e()
  {
    m.a(this.h, this.handler, 0);
  }

  void a(HashMap map)
  {
    if (map != null)
    {
      String ownKey = j.c(this.h);
      if ((this.e != null) && (ownKey != null))
      {
        this.e.g(ownKey);
        if (map.containsKey(ownKey))
          this.e.h((String)map.get(ownKey));
      }
      String excludedKey = j.b(this.h);
      if ((excludedKey != null) && (map.containsKey(excludedKey)))
        map.remove(excludedKey);
      // If the map is empty after the excluded key is removed, the stage does not change.
      if ((this.e != null) && (map.size() > 0))
      {
        this.e.a(new ArrayList(map.values()));
        c();
      }
    }
  }

  private void h()
  {
    if ((this.stage == 4) && (this.e != null))
    {
      // The context must implement a_2, or this cast throws ClassCastException.
      String result = this.e.a().a().toString();
      ((a_2)this.h).a(result);
    }
  }

  // Advances the discovery through its stages, one stage per call
  void c()
  {
    if (b_2.a().f())
      switch (this.stage)
      {
      case 0:
        this.stage = 1;
        f();
        if (this.e != null)
          e();
        break;
      case 1:
        // g() calls c() at once, so a single call from stage 1 ends at stage 3.
        this.stage = 2;
        g();
        break;
      case 2:
        this.stage = 3;
        i();
        break;
      case 3:
        this.stage = 4;
        this.g.cancel(true);
        this.g = null;
        h();
        break;
      default:
        break;
      }
  }

  private void i()
  {
    this.g = new k(this);
    a = b_2.a().e();
    String url = new StringBuffer(a).append("/api/v2/realip").toString();
    this.g.execute(new String[] { url });
  }

  private void g()
  {
    c();
  }
}
