package com.telnono.soft.weight.machine.scanner.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class splash extends Activity{
	private Thread logoTimer;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
       
       
       // Waits 30 steps of 100 ms (3 s) on a background thread, then opens the screen for the
       // custom action, unless onDestroy interrupts the wait first.
       logoTimer = new Thread(){
    	   
    	   public void run(){
    		   
    		   try{
    			   int logoTimer=0;
    			   while(logoTimer<3000)
    			   {
    				   sleep(100);
    				   logoTimer=logoTimer+100;
    			   }
    			   startActivity(new Intent("com.telnono.soft.weight.machine.scanner.prank.CLEARSCREEN"));
    		   
    		   
    	   }
    		   catch(InterruptedException e){
    			
    			   e.printStackTrace();
    			
    		   
    	   }
           finally{
        	   // Runs even if the wait is interrupted, so the splash never stays on the back
        	   // stack.
        	   finish();
           }
    	
       
    }
    };
    logoTimer.start();
}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		logoTimer.interrupt();
	}
	}
