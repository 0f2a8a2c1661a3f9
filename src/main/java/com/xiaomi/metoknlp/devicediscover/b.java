/*
 * Passes messages to the discovery object n while holding its lock object b, so map results,
 * reports and resets change n's stage one at a time. The no-argument Handler constructor binds to
 * the looper of the thread that creates it.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class b extends Handler
{
  final n a;

  b(n discoverer)
  {
    this.a = discoverer;
  }

  @Override
  public void handleMessage(Message message)
  {
    synchronized (this.a.b)
    {
      switch (message.what)
      {
        default:
          return;
        case 0:
        {
          HashMap map = (HashMap)message.obj;
          this.a.a(map);
          break;
        }
        case 3:
        {
          if (message.obj != null)
          {
            String result = (String)message.obj;
            if (this.a.e != null)
              this.a.e.d(result);
          }
          this.a.c();
          return;
        }
        // Resets to stage 0 and cancels any running request; the c() call that follows then starts
        // discovery again from stage 0.
        case 1:
          this.a.stage = 0;
          if (this.a.g != null)
            this.a.g.cancel(true);
          this.a.c();
        }
    }
  }
}
