package service

import client.ServiceClient

// Stand-in for a Play services API client (shrunk) whose service answers info requests.
interface InfoClient : ServiceClient
